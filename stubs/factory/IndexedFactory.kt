// Stand-in for a shrunk datatransport config factory.
package factory

class IndexedFactory(@JvmField val kind: Int)
