// Stand-in for DivKit div-histogram's HistogramFilter.
package histogram

fun interface HistogramFilter {
    fun isEnabled(): Boolean
}
