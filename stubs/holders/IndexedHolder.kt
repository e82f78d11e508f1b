// Stand-in for a shrunk holder class (kind 9: keyboard controller for a view; kind 8: a Dagger factory).
package holders

class IndexedHolder(@JvmField val value: Any?, @JvmField val kind: Int)
