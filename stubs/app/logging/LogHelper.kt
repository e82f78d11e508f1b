// Stand-in for ExoPlayer's outlined Log.w of a prefix and a value.
package app.logging

import android.util.Log

object LogHelper {
    fun logValue(value: Int, prefix: String, tag: String) {
        Log.w(tag, prefix + value)
    }
}
