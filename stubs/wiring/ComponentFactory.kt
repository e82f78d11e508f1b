// Stand-in for datatransport's DefaultScheduler factory (shrunk).
package wiring

class ComponentFactory(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val kind: Int
)
