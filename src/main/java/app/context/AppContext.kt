/*
 * Hands out the Context held by MyApp, for code without one.
 */
package app.context

import android.content.Context
import org.lorbevex.evative.MyApp

object AppContext {
    fun current(): Context = MyApp.context
}
