// Stand-in for DivKit's storage component: where the raw JSON record database lives.
package persistence

import android.content.Context

class StoreComponent(@JvmField val context: Context, @JvmField val databaseName: String = "div-storage.db")
