/*
 * Shows a five-star rating dialog from the rating layout, checking by hand that every required
 * child view exists before wiring anything up. onViewCreated stores the star and text views in an
 * o1_2 holder and keeps it in dialogRatingBinding. It then resets RatingState.selectedRating to 0
 * and attaches a RatingClickListener to each star and a RatingActionListener to each of the two
 * texts. resetStarImages reads that same holder, so it may only run after onViewCreated has
 * assigned it.
 */
package org.lorbevex.evative.ui.rating

import feedback.RatingActionListener
import feedback.RatingClickListener
import state.RatingState
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.o1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import org.lorbevex.evative.R

class RatingDialog : DialogFragment(R.layout.rating) {
    /**
     * lateinit, so any read before onViewCreated assigns it, such as an early call to
     * resetStarImages, throws UninitializedPropertyAccessException.
     */
    lateinit var dialogRatingBinding: o1_2

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // Each successful lookup moves missingId on to the next ID, so on failure the message
        // names the first view not found. For example, it names star_3 when only the first two
        // stars exist.
        var missingId = R.id.star_1
        val firstStar = ViewBindings.findChildViewById<ImageView>(v, R.id.star_1)
        if (firstStar != null) {
            missingId = R.id.star_2
            val secondStar = ViewBindings.findChildViewById<ImageView>(v, R.id.star_2)
            if (secondStar != null) {
                missingId = R.id.star_3
                val thirdStar = ViewBindings.findChildViewById<ImageView>(v, R.id.star_3)
                if (thirdStar != null) {
                    missingId = R.id.star_4
                    val fourthStar = ViewBindings.findChildViewById<ImageView>(v, R.id.star_4)
                    if (fourthStar != null) {
                        missingId = R.id.star_5
                        val fifthStar = ViewBindings.findChildViewById<ImageView>(v, R.id.star_5)
                        if (fifthStar != null) {
                            missingId = R.id.rating_rate
                            val firstText = ViewBindings.findChildViewById<TextView>(v, R.id.rating_rate)
                            if (firstText != null) {
                                missingId = R.id.rating_later
                                val secondText = ViewBindings.findChildViewById<TextView>(v, R.id.rating_later)
                                if (secondText != null) {
                                    missingId = R.id.rating_title
                                    // rating_title is only checked for presence and is never
                                    // stored in the holder.
                                    if (ViewBindings.findChildViewById<TextView>(v, R.id.rating_title) != null) {
                                        // The root view must be a ConstraintLayout
                                        v as ConstraintLayout
                                        // dialogRatingBinding is assigned only after all seven
                                        // views are stored in the holder's fields.
                                        o1_2(0).apply {
                                            c = firstStar
                                            d = secondStar
                                            f = thirdStar
                                            g = fourthStar
                                            h = fifthStar
                                            b = firstText
                                            i_3 = secondText
                                            dialogRatingBinding = this

                                            // Cleared on every view creation, so a rating left in
                                            // the shared RatingState from an earlier showing does
                                            // not carry into this one.
                                            RatingState.selectedRating = 0

                                            // The codes passed to RatingClickListener do not
                                            // follow star order. star_2, stored in d, gets 4,
                                            // while star_1, stored in c, gets 2, so check the
                                            // listener before changing any of them.
                                            secondStar.setOnClickListener(RatingClickListener(this@RatingDialog, this, 4))
                                            (g as ImageView).setOnClickListener(RatingClickListener(this@RatingDialog, this, 0))
                                            (h as ImageView).setOnClickListener(RatingClickListener(this@RatingDialog, this, 3))
                                            (f as ImageView).setOnClickListener(RatingClickListener(this@RatingDialog, this, 1))
                                            (c as ImageView).setOnClickListener(RatingClickListener(this@RatingDialog, this, 2))

                                            (i_3 as TextView).setOnClickListener(RatingActionListener(this@RatingDialog, 1))
                                            (b as TextView).setOnClickListener(RatingActionListener(this@RatingDialog, 0))
                                        }
                                        // Success exits here; failing any nested check falls
                                        // through to the exception below.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the ID of the first lookup that failed.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    /**
     * Sets all five stars to star_empty through the holder's fields d, g, h, f and c.
     * onViewCreated filled these with star_2, star_4, star_5, star_3 and star_1.
     */
    fun resetStarImages() {
        dialogRatingBinding.run {
            (d as ImageView).setImageResource(R.drawable.star_empty)
            (g as ImageView).setImageResource(R.drawable.star_empty)
            (h as ImageView).setImageResource(R.drawable.star_empty)
            (f as ImageView).setImageResource(R.drawable.star_empty)
            (c as ImageView).setImageResource(R.drawable.star_empty)
        }
    }
}
