// Stand-in for DivKit's DivViewWithItems under its R8 name.
package android.support.v4.media.session

import android.util.DisplayMetrics
import sizes.SizeUnit

abstract class b_2 {
    /** Current item. */
    abstract fun currentItem(): Int

    /** Item count. */
    abstract fun itemCount(): Int

    abstract fun displayMetrics(): DisplayMetrics

    /** Scroll offset. */
    abstract fun scrollOffset(): Int

    /** Scroll range. */
    abstract fun scrollRange(): Int

    /** Scrolls to the end. */
    abstract fun scrollToTheEnd()

    /** Goes to an item. */
    abstract fun scrollToItem(position: Int)

    /** Scrolls to an offset. */
    abstract fun scrollTo(value: Int, sizeUnit: SizeUnit)
}
