// Stand-in for ExoPlayer's text Cue.
package text

import android.graphics.Bitmap
import android.text.Layout
import media.Bundleable

/**
 * Takes text and bitmap unchecked, unlike ExoPlayer's Cue, which requires exactly one of them.
 */
class Cue(
    @JvmField val text: CharSequence?,
    @JvmField val textAlignment: Layout.Alignment?,
    @JvmField val multiRowAlignment: Layout.Alignment?,
    @JvmField val bitmap: Bitmap?,
    @JvmField val line: Float,
    @JvmField val lineType: Int,
    @JvmField val lineAnchor: Int,
    @JvmField val position: Float,
    @JvmField val positionAnchor: Int,
    @JvmField val textSizeType: Int,
    @JvmField val textSize: Float,
    @JvmField val size: Float,
    @JvmField val bitmapHeight: Float,
    @JvmField val windowColorSet: Boolean,
    @JvmField val windowColor: Int,
    @JvmField val verticalType: Int,
    @JvmField val shearDegrees: Float
) : Bundleable {
    companion object {
        const val KEY_TEXT = "0"
        const val KEY_TEXT_ALIGNMENT = "1"
        const val KEY_MULTI_ROW_ALIGNMENT = "2"
        const val KEY_BITMAP = "3"
        const val KEY_LINE = "4"
        const val KEY_LINE_TYPE = "5"
        const val KEY_LINE_ANCHOR = "6"
        const val KEY_POSITION = "7"
        const val KEY_POSITION_ANCHOR = "8"
        const val KEY_TEXT_SIZE_TYPE = "9"
        const val KEY_TEXT_SIZE = "a"
        const val KEY_SIZE = "b"
        const val KEY_BITMAP_HEIGHT = "c"
        const val KEY_WINDOW_COLOR = "d"
        const val KEY_WINDOW_COLOR_SET = "e"
        const val KEY_VERTICAL_TYPE = "f"
        const val KEY_SHEAR_DEGREES = "g"
    }
}
