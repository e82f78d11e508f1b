// Stand-in for DivKit's TypeHelper.
package values

interface ValueAdapter {
    fun isInstance(value: Any): Boolean
    fun getType(): Any
}
