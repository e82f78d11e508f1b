// Stand-in for the CAS SDK's error log helper.
package app.errors

import android.util.Log

object ErrorLogger {
    fun logError(error: Throwable, message: String, cause: Throwable) {
        Log.e("CAS.AI", message + error, cause)
    }
}
