// Stand-in for Dagger's Factory and a context-holding instance factory.
package dependencies

interface Factory {
    fun get(): Any
}

open class ContextModule(@JvmField val context: Any?)
