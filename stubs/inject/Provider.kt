// Stand-in for the javax/Firebase Provider interface.
package inject

interface Provider {
    fun get(): Any?
}
