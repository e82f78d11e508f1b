package app.scroll

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.N_2

class DpiSmoothScroller(context: Context) : N_2(context) {
    @JvmField
    val MILLISECONDS_PER_INCH = 50.0f

    override fun g() = -1
    override fun h() = -1

    // time per pixel: a fixed time per inch divided by the screen density
    override fun d(displayMetrics: DisplayMetrics) = MILLISECONDS_PER_INCH / displayMetrics.densityDpi
}
