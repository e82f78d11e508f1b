// Stand-in for a shrunk Dagger factory (kind 9: datatransport SchemaManager factory).
package binding

class IndexedBinding(@JvmField val source: Any?, @JvmField val kind: Int)
