// Stand-in for a library value predicate and the holder it initialises.
package filters

interface ValueFilter {
    fun accept(value: Any?): Boolean
}

class DispatcherHolder {
    companion object {
        @JvmField
        val instance = DispatcherHolder()
    }
}
