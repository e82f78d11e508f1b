// Stand-in for a shrunk bundle of providers (kind 11: WorkInitializer factory; 15: ViewPager2 accessibility target).
package composite

class ProviderBundle(
    @JvmField val target: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val kind: Int
)
