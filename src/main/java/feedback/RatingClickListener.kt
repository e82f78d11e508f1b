package feedback

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.o1_2
import org.lorbevex.evative.R
import org.lorbevex.evative.ui.rating.RatingDialog
import state.RatingState

/**
 * A star tap. The kind codes map to star numbers 2→1, 4→2, 1→3, 0→4, 3→5; the stars up to the
 * tapped one are filled and that number becomes the selected rating.
 */
class RatingClickListener(val dialog: RatingDialog, val binding: o1_2, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val rating = when (kind) {
            2 -> 1
            4 -> 2
            1 -> 3
            0 -> 4
            else -> 5
        }
        dialog.resetStarImages()
        binding.run { listOf(c, d, f, g, h) }.take(rating).forEach {
            (it as ImageView).setImageResource(R.drawable.star_filled)
        }
        RatingState.selectedRating = rating
    }
}
