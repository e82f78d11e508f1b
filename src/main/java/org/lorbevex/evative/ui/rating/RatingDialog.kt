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
import androidx.fragment.app.t_2
import org.lorbevex.evative.R
import views.ViewLookup

/**
 * Five-star rating dialog using R.layout.rating. Its binding is assembled by hand after every
 * required view is found.
 */
class RatingDialog : t_2(R.layout.rating) {
    lateinit var dialogRatingBinding: o1_2

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // Each lookup updates missingId first, so the thrown exception names the view that was not
        // found.
        var missingId = 2131362380
        val firstStar = ViewLookup.findChildViewById(2131362380, v) as ImageView?
        if (firstStar != null) {
            missingId = 2131362381
            val secondStar = ViewLookup.findChildViewById(2131362381, v) as ImageView?
            if (secondStar != null) {
                missingId = 2131362382
                val thirdStar = ViewLookup.findChildViewById(2131362382, v) as ImageView?
                if (thirdStar != null) {
                    missingId = 2131362383
                    val fourthStar = ViewLookup.findChildViewById(2131362383, v) as ImageView?
                    if (fourthStar != null) {
                        missingId = 2131362384
                        val fifthStar = ViewLookup.findChildViewById(2131362384, v) as ImageView?
                        if (fifthStar != null) {
                            missingId = 2131363146
                            val firstText = ViewLookup.findChildViewById(2131363146, v) as TextView?
                            if (firstText != null) {
                                missingId = 2131363157
                                val secondText = ViewLookup.findChildViewById(2131363157, v) as TextView?
                                if (secondText != null) {
                                    missingId = 2131363158
                                    // This third text view is only checked for presence. It is
                                    // never stored or given a listener.
                                    if ((ViewLookup.findChildViewById(2131363158, v) as TextView?) != null) {
                                        // The root view must be a ConstraintLayout
                                        v as ConstraintLayout
                                        o1_2(0).apply {
                                            c = firstStar
                                            d = secondStar
                                            f = thirdStar
                                            g = fourthStar
                                            h = fifthStar
                                            b = firstText
                                            i_3 = secondText
                                            dialogRatingBinding = this

                                            // The selection is reset on each view creation, so a
                                            // reopened dialog starts with no rating.
                                            RatingState.selectedRating = 0

                                            // The codes do not follow star order: the second star
                                            // gets 4, fourth 0, fifth 3, third 1 and first 2. What
                                            // each code means is decided by RatingClickListener.
                                            secondStar.setOnClickListener(RatingClickListener(this@RatingDialog, this, 4))
                                            (g as ImageView).setOnClickListener(RatingClickListener(this@RatingDialog, this, 0))
                                            (h as ImageView).setOnClickListener(RatingClickListener(this@RatingDialog, this, 3))
                                            (f as ImageView).setOnClickListener(RatingClickListener(this@RatingDialog, this, 1))
                                            (c as ImageView).setOnClickListener(RatingClickListener(this@RatingDialog, this, 2))

                                            (i_3 as TextView).setOnClickListener(RatingActionListener(this@RatingDialog, 1))
                                            (b as TextView).setOnClickListener(RatingActionListener(this@RatingDialog, 0))
                                        }
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the eight required views is missing.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    /**
     * Gives all five stars the same drawable. It needs onViewCreated to have set
     * dialogRatingBinding, or the lateinit access throws.
     */
    fun resetStarImages() {
        dialogRatingBinding.run {
            (d as ImageView).setImageResource(2131231695)
            (g as ImageView).setImageResource(2131231695)
            (h as ImageView).setImageResource(2131231695)
            (f as ImageView).setImageResource(2131231695)
            (c as ImageView).setImageResource(2131231695)
        }
    }
}
