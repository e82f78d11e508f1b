// Stand-in for DivKit's DivViewWithItems under its R8 name.
package android.support.v4.media.session

import android.util.DisplayMetrics
import sizes.SizeUnit

abstract class b_2 {
    /** Current item. */
    abstract fun u(): Int

    /** Item count. */
    abstract fun v(): Int

    abstract fun w(): DisplayMetrics

    /** Scroll offset. */
    abstract fun y(): Int

    /** Scroll range. */
    abstract fun z(): Int

    /** Scrolls to the end. */
    abstract fun U()

    /** Goes to an item. */
    abstract fun V(position: Int)

    /** Scrolls to an offset. */
    abstract fun T(value: Int, sizeUnit: SizeUnit)
}
