package errors

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

/** Kind 7: the update check failed; it is logged and the app goes on. */
class ErrorHandler(
    private val url: String,
    private val kind: Int
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        Log.w("ErrorHandler", "$url: $error")
    }
}
