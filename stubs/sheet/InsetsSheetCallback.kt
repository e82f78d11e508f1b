// Stand-in for Material's BottomSheetDialog.EdgeToEdgeCallback (private in the real library).
package sheet

import android.view.View
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.view.WindowInsetsCompat

class InsetsSheetCallback(@JvmField val sheet: View?, @JvmField val insets: WindowInsetsCompat) :
    BottomSheetBehavior.BottomSheetCallback() {
    @JvmField
    var window: Window? = null

    fun applyToWindow(window: Window?) {
        this.window = window
    }

    /**
     * Empty here; Material's callback updates the sheet's padding.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {}

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
