// Stand-in for DivKit's dp-to-pixel conversion (Int.dpToPx).
package dimensions

import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.math.roundToInt

object Dimensions {
    @JvmStatic
    fun toPixels(dp: Int, metrics: DisplayMetrics) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).roundToInt()
}
