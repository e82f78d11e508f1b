// Stand-in for R8's name of LinearSmoothScroller: a bridge onto the real one.
package androidx.recyclerview.widget

import android.content.Context
import android.util.DisplayMetrics

abstract class N_2(context: Context) : LinearSmoothScroller(context) {
    /** Horizontal snap preference. */
    open fun g() = super.getHorizontalSnapPreference()

    /** Vertical snap preference. */
    open fun h() = super.getVerticalSnapPreference()

    /** Milliseconds per pixel. */
    open fun d(displayMetrics: DisplayMetrics) = super.calculateSpeedPerPixel(displayMetrics)

    final override fun getHorizontalSnapPreference() = g()
    final override fun getVerticalSnapPreference() = h()
    final override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = d(displayMetrics)
}
