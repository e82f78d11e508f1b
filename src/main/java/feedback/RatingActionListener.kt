package feedback

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import org.lorbevex.evative.ui.rating.RatingDialog
import state.RatingState

/**
 * Kind 0 submits the rating: four or five stars open the app's store page. Both kinds then close
 * the dialog.
 */
class RatingActionListener(val dialog: RatingDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0 && RatingState.selectedRating >= 4) {
            try {
                dialog.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + dialog.requireContext().packageName))
                )
            } catch (ignored: ActivityNotFoundException) {
            }
        }
        dialog.dismiss()
    }
}
