// Stand-in for shrunk datatransport factories (kind 12: backend registry; 19: event store; 14: DRM).
package support

class MultiFactory(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) {
    constructor(kind: Int) : this(kind, null, null)
}
