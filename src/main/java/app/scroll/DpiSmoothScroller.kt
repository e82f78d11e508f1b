package app.scroll

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class DpiSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    @JvmField
    val MILLISECONDS_PER_INCH = 50.0f

    override fun getHorizontalSnapPreference() = -1
    override fun getVerticalSnapPreference() = -1

    // time per pixel: a fixed time per inch divided by the screen density
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = MILLISECONDS_PER_INCH / displayMetrics.densityDpi
}
