// Stand-in for DivKit div-histogram's predefined filters (HistogramFilter.ON).
package filters

import histogram.HistogramFilter

object HistogramFilters {
    @JvmField
    val DEFAULT = HistogramFilter { true }
}
