// Stand-in for DivKit's stored value.
package typed

abstract class TypedValue(private val name: String) {
    fun variableName(): String = name

    abstract fun currentValue(): Any
}
