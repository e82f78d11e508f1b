/*
 * Logs each failed ad, with its type and placement, at info level.
 */
package app.ads.config

import android.util.Log
import app.ads.core.AdType

object AdConfig {
    fun reportFailure(type: AdType, placement: String) {
        Log.i("AdConfig", "$type failed at $placement")
    }
}
