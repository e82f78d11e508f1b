package metrics

import filters.HistogramFilters
import histogram.HistogramFilter

class HistogramRecorder {

    fun recordHistogram(
        metricName: String,
        value: Long,
        prefix: String? = null,
        label: String?,
        filter: HistogramFilter = HistogramFilters.DEFAULT
    ) {
        // A histogram name is built only when a prefix is given; without one the call does
        // nothing.
        if (prefix != null) {
            val histogramName = "$prefix.$metricName"
            if (filter.isEnabled()) {
                // Only the histogram name is built here; nothing is recorded.
            }
        }
    }
}
