// Stand-in for Prebid's LogUtil.
package logs

import android.util.Log

object Logger {
    @JvmStatic
    fun log(level: Int, tag: String, message: String) {
        Log.println(level, tag, message)
    }
}
