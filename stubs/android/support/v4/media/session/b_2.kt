// Stand-in for R8's merge of DivKit's DivViewWithItems with a Volley queue factory.
package android.support.v4.media.session

import android.content.Context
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

    companion object {
        /** A started request queue. */
        @JvmStatic
        fun G(context: Context) = d1.i(context)
    }
}
