/*
 * Wraps a lazily created settings object as a Provider, and refresh copies remote config values
 * from it into shared static fields. Those fields hold an ad URL, a rewarded flag, a subscription
 * product id and whether that id is non-empty. The companion defaults apply until refresh has run,
 * and refresh requires settings to hold a RemoteConfig.
 */
package app.selleza.config

import configvalues.ConfigValue
import configvalues.ParameterHandler
import di.Initializer
import inject.Provider
import remoteconfig.RemoteConfig

class ModsRemoteConfig : Provider {

    @JvmField
    val kind: Int

    @JvmField
    val settings: Lazy<Any?>

    /**
     * Every kind gets the same lazy wrapper, so init runs only on the first read of settings.
     */
    constructor(kind: Int, init: () -> Any?) {
        this.kind = kind
        when (kind) {
            2 -> settings = lazy(init)
            else -> settings = lazy(init)
        }
    }

    constructor() {
        kind = 0
        settings = lazy(Initializer(2))
    }

    fun refresh() {
        adUrl = (settings.value as RemoteConfig).getString("ad_url_selleza")

        val remoteConfig = settings.value as RemoteConfig
        // The dots are replaced as literal text, and the third argument is ignoreCase, not a regex
        // flag.
        val rewardedKey = "bikini.bob.mods.edition".replace(".", "_", false) + "_rewarded_enabled"
        val handler = remoteConfig.handler
        val activatedCache = handler.activatedCache
        // The activated cache wins over the defaults cache, and listeners are notified only when
        // the value comes from the activated cache.
        val activatedValue = ParameterHandler.getStringFromCache(activatedCache, rewardedKey)
        // Source: 2 = activated cache, 1 = defaults cache, 0 = missing
        val configValue: ConfigValue
        if (activatedValue != null) {
            handler.notifyListeners(rewardedKey, activatedCache.getContainer())
            configValue = ConfigValue(activatedValue, 2)
        } else {
            val defaultValue = ParameterHandler.getStringFromCache(handler.defaultsCache, rewardedKey)
            if (defaultValue != null) {
                configValue = ConfigValue(defaultValue, 1)
            } else {
                ParameterHandler.logMissingValue(rewardedKey, "FirebaseRemoteConfigValue")
                configValue = ConfigValue("", 0)
            }
        }
        val source = configValue.source
        val enabled: Boolean
        // An activated or a default value is parsed. A missing value leaves rewardedEnabled false.
        if (source != 0) {
            // A trimmed text matching neither pattern throws out of refresh. adUrl is already
            // updated by then, but rewardedEnabled, subProductId and hasSubProduct keep their old
            // values.
            val text = (if (source != 0) configValue.value else "").trim()
            if (ParameterHandler.TRUE_PATTERN.matcher(text).matches()) {
                enabled = true
            } else {
                if (!ParameterHandler.FALSE_PATTERN.matcher(text).matches()) {
                    throw IllegalArgumentException("[Value: $text] cannot be converted to a boolean.")
                }
                enabled = false
            }
        } else {
            enabled = false
        }
        rewardedEnabled = enabled

        subProductId = (settings.value as RemoteConfig)
            .getString("bikini.bob.mods.edition".replace(".", "_", false) + "_sub_product_id")
        // An empty product id turns hasSubProduct false; before any refresh it is true, matching
        // the default "my_sub".
        hasSubProduct = subProductId.isNotEmpty()
    }

    /**
     * Both branches return the same value, building it on the first call.
     */
    override fun get(): Any? {
        return when (kind) {
            1 -> settings.value
            else -> settings.value
        }
    }

    companion object {
        @JvmField
        var adUrl: String = ""

        @JvmField
        var rewardedEnabled: Boolean = false

        @JvmField
        var hasSubProduct: Boolean = true

        @JvmField
        var subProductId: String = "my_sub"
    }
}
