// Stand-in for Firebase Remote Config's value and parameter-handler helpers.
package configvalues

import android.util.Log
import remoteconfig.ConfigCache
import java.util.regex.Pattern

class ConfigValue(val value: String, val source: Int)

object ParameterHandler {
    @JvmField val TRUE_PATTERN: Pattern = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE)
    @JvmField val FALSE_PATTERN: Pattern = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE)

    fun getStringFromCache(cache: ConfigCache, key: String): String? = cache.values[key]

    fun logMissingValue(key: String, type: String) {
        // Logs under the tag RemoteConfig; Firebase logs under FirebaseRemoteConfig.
        Log.w("RemoteConfig", "No value of type '$type' exists for parameter key '$key'.")
    }
}
