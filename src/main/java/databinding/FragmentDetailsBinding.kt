/*
 * Holds the details screen's views as references passed to the constructor; nothing is inflated or
 * looked up here.
 */
package databinding

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cleversolutions.ads.android.CASBannerView

/** Views of the details layout. */
class FragmentDetailsBinding(
    val root: ConstraintLayout,
    val bannerView: CASBannerView,
    val iconButton: ImageView,
    val coverImage: ImageView,
    val promoLayout: ConstraintLayout,
    val progressBar: ProgressBar,
    val infoText: TextView,
    val descriptionText: TextView,
    val actionText: TextView,
    val titleText: TextView
) {
    /**
     * These three getters are aliases: loadingView, statusText and captionText return progressBar,
     * actionText and infoText, so a change through either name changes the same view.
     */
    val loadingView: ProgressBar get() = progressBar
    val statusText: TextView get() = actionText
    val captionText: TextView get() = infoText
}
