// Stand-in for an ad SDK's ad cache and pending load.
package adcache

class AdCache {
    @JvmField
    val ads: MutableMap<Any?, Any?> = HashMap()
}

class PendingAd(@JvmField val cache: Any?, @JvmField val request: Any?, @JvmField val ad: Any?)
