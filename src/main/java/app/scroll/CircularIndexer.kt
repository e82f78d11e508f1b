/*
 * Turns offsets from first into indices below span, and converted pixel values plus shift into
 * positions bounded by limit; kind 0 clamps at both ends while other kinds wrap around.
 */
package app.scroll

import android.util.DisplayMetrics

import dimensions.Dimensions

class CircularIndexer(
    @JvmField val first: Int,
    @JvmField val span: Int,
    @JvmField val limit: Int,
    @JvmField val shift: Int,
    @JvmField val metrics: DisplayMetrics,
    @JvmField val kind: Int,
) : Indexer(span, 0) {
    override fun nextIndex(elementIndex: Int) = when (kind) {
        0 -> if (count <= 0) -1 else minOf(first + elementIndex, span - 1)
        else -> if (count <= 0) -1 else (first + elementIndex) % span
    }

    override fun previousIndex(elementIndex: Int) = when (kind) {
        0 -> if (count <= 0) -1 else maxOf(0, first - elementIndex)
        else -> if (count <= 0) -1 else (first - elementIndex).mod(span)
    }

    /**
     * With limit 10, a shifted value of -3 gives 0 for kind 0 and 7 otherwise, because a negative
     * rem is moved up by limit.
     */
    override fun clampIndex(index: Int) = when (kind) {
        0 -> minOf(maxOf(0, Dimensions.toPixels(index, metrics) + shift), limit)
        else -> (Dimensions.toPixels(index, metrics) + shift).rem(limit).let { if (it < 0) it + limit else it }
    }
}
