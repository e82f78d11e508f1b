/*
 * Adapts a ScrollableRecyclerView to the b_2 callbacks, reading position, range, item count and
 * offset through a_2 helpers and the layout manager, and scrolling either to an item or to a value
 * in a given size unit with the view's display metrics. The kind branches match except in
 * scrollToItem, which picks the scrolling mechanism.
 */
package app.scroll

import android.support.v4.media.session.b_2

import androidx.appcompat.app.a_2
import androidx.recyclerview.widget.LinearLayoutManager

import sizes.SizeUnit

import views.ScrollableRecyclerView

class ScrollCallbacks(
    @JvmField val recyclerView: ScrollableRecyclerView,
    @JvmField val direction: Int,
    @JvmField val kind: Int,
) : b_2() {
    /**
     * Read once at construction and passed to every a_2.scrollTo call.
     */
    @JvmField
    val metrics = recyclerView.resources.displayMetrics

    override fun currentItem() = when (kind) {
        0 -> a_2.currentItem(recyclerView, direction)
        else -> a_2.currentItem(recyclerView, direction)
    }

    override fun displayMetrics() = when (kind) {
        0 -> metrics
        else -> metrics
    }

    override fun scrollRange() = when (kind) {
        0 -> a_2.scrollRange(recyclerView)
        else -> a_2.scrollRange(recyclerView)
    }

    override fun itemCount() = when (kind) {
        // A view with no layout manager reports 0 items.
        0 -> recyclerView.layoutManager?.itemCount ?: 0
        else -> recyclerView.layoutManager?.itemCount ?: 0
    }

    override fun scrollOffset() = when (kind) {
        0 -> {
            // without a linear layout manager the offset is taken vertically
            if (a_2.linearLayoutManager(recyclerView)?.orientation != LinearLayoutManager.HORIZONTAL)
                recyclerView.computeVerticalScrollOffset()
            else
                recyclerView.computeHorizontalScrollOffset()
        }

        else -> {
            if (a_2.linearLayoutManager(recyclerView)?.orientation != LinearLayoutManager.HORIZONTAL)
                recyclerView.computeVerticalScrollOffset()
            else
                recyclerView.computeHorizontalScrollOffset()
        }
    }

    override fun scrollToItem(position: Int) {
        when (kind) {
            0 -> {
                recyclerView.run {
                    // Positions outside 0 until itemCount are ignored: with 5 items, position 5 or
                    // -1 does nothing, and with no layout manager every position is ignored.
                    val itemCount = layoutManager?.itemCount ?: 0
                    // The return leaves scrollToItem itself, not just the run block.
                    if (position !in 0 until itemCount) return
                    // Kind 0 uses DpiSmoothScroller, so speed follows densityDpi and the target
                    // snaps to the start; other kinds use the view's own smooth scroll.
                    DpiSmoothScroller(context).let {
                        it.targetPosition = position
                        layoutManager?.startSmoothScroll(it)
                    }
                }
            }

            else -> {
                val itemCount = recyclerView.layoutManager?.itemCount ?: 0
                if (position in 0 until itemCount)
                    recyclerView.smoothScrollToPosition(position)
            }
        }
    }

    /**
     * Scrolls to the end: the scroll range, taken as pixels.
     */
    override fun scrollToTheEnd() {
        when (kind) {
            0 -> a_2.scrollTo(recyclerView, a_2.scrollRange(recyclerView), SizeUnit.PX, metrics)
            else -> a_2.scrollTo(recyclerView, a_2.scrollRange(recyclerView), SizeUnit.PX, metrics)
        }
    }

    override fun scrollTo(value: Int, sizeUnit: SizeUnit) {
        when (kind) {
            0 -> a_2.scrollTo(recyclerView, value, sizeUnit, metrics)
            else -> a_2.scrollTo(recyclerView, value, sizeUnit, metrics)
        }
    }
}
