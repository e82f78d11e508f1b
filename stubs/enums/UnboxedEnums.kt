// Stand-in for R8's unboxed-enum ordinal helper (codes 1..n to ordinals 0..n-1).
package enums

object UnboxedEnums {
    @JvmStatic
    fun ordinal(code: Int): Int = code - 1
}
