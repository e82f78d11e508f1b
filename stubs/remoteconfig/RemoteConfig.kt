// Stand-in for FirebaseRemoteConfig with its parameter handler and caches: defaults and activated values; fetchAndActivate reads the "server" values from remote_config.json.
package remoteconfig

import android.util.Log
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class ConfigCache {
    val values = ConcurrentHashMap<String, String>()

    fun getContainer(): Map<String, String> = HashMap(values)
}

class ConfigHandler {
    val activatedCache = ConfigCache()
    val defaultsCache = ConfigCache()

    fun notifyListeners(key: String, container: Map<String, String>) {
        Log.d("RemoteConfig", "$key = ${container[key]}")
    }
}

class RemoteConfig private constructor() {
    val handler = ConfigHandler()

    fun getString(key: String): String =
        handler.activatedCache.values[key] ?: handler.defaultsCache.values[key] ?: ""

    /** Fetches the values and activates them, then reports success. */
    fun fetchAndActivate(onComplete: (Boolean) -> Unit) {
        val fetched = JSONObject(
            RemoteConfig::class.java.getResourceAsStream("remote_config.json")!!.bufferedReader().use { it.readText() }
        )
        handler.activatedCache.values.clear()
        fetched.keys().forEach { handler.activatedCache.values[it] = fetched.getString(it) }
        onComplete(true)
    }

    companion object {
        private val shared by lazy { RemoteConfig() }

        @JvmStatic fun getInstance() = shared
    }
}
