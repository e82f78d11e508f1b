// Stand-in for Firebase's (javax-style) Provider.
package providers

interface ValueProvider {
    fun get(): Any?
}
