package errors

import android.util.Log
import network.ErrorListener
import network.RequestError

/** Kind 7: the update check failed; it is logged and the app goes on. */
class ErrorHandler(
    private val url: String,
    private val kind: Int
) : ErrorListener {
    override fun onError(error: RequestError) {
        Log.w("ErrorHandler", "$url: $error")
    }
}
