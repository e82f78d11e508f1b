// Stand-in for a library holder of the shared default value a provider returns.
package singletons

object SharedInstances {
    @JvmField
    var defaultValue: Any? = null
}
