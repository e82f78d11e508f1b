// Stand-in for a cache entry with its span (start and length), listed in span order.
package cache

class CacheSpan(@JvmField val start: Long, @JvmField val length: Long)

class CacheEntry(@JvmField val span: CacheSpan) {
    override fun toString(): String = "[" + span.start + ", " + (span.start + span.length) + ")"
}
