// Stand-in for a library boolean change listener.
package listeners

interface ValueListener {
    fun onEnabledChanged(enabled: Boolean)
}
