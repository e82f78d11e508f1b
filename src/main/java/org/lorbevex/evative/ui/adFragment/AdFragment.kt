/*
 * Shows an ad screen from the ad layout and wires clicks on its image and title to
 * AdClickListener. The binding is built by hand in onCreateView, used in onViewCreated and cleared
 * in onDestroyView, so it is non-null only between those calls. openDestination reads the lazily
 * computed showAsDialog. It either goes to the global dialog action, dropping this fragment from
 * the back stack, or navigates up.
 */
package org.lorbevex.evative.ui.adFragment

import app.ui.actions.AdClickListener
import app.ui.actions.DeferredAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import databinding.AdBinding
import org.lorbevex.evative.R

class AdFragment : Fragment() {
    /**
     * The binding is nullable so it can be dropped with the view; the !! uses throw if they run
     * outside the view lifecycle.
     */
    var binding: AdBinding? = null

    /**
     * This is computed once, on first access, through the DeferredAction delegate; any value other
     * than true leads to navigateUp.
     */
    private val showAsDialog by lazy(DeferredAction(this, 0))

    @Suppress("LiftReturnOrAssignment")
    fun openDestination() {
        if (showAsDialog == true) {
            // Popping up to adFragment inclusive removes this screen, so pressing back from the
            // dialog does not return here.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.adFragment, true)
                .build()
            findNavController().navigate(R.id.action_app_global_showDialog, null, navOptions)
        }
        else findNavController().navigateUp()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ad, container, false)
        // Each lookup fails fast with the missing resource name if the layout lacks that view;
        // only ad_img and ad_name are kept for the binding.
        view.findViewById<TextView>(R.id.ad_open_btn)?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ad_open_btn)}")
        val adImg = view.findViewById<ImageView>(R.id.ad_img)?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ad_img)}")
        view.findViewById<ImageView>(R.id.ad_image_1)?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ad_image_1)}")
        view.findViewById<ImageView>(R.id.ad_image_2)?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ad_image_2)}")
        view.findViewById<TextView>(R.id.ad_text_1)?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ad_text_1)}")
        view.findViewById<TextView>(R.id.ad_text_2)?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ad_text_2)}")
        view.findViewById<TextView>(R.id.ad_text_3)?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ad_text_3)}")
        view.findViewById<TextView>(R.id.ad_text_4)?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ad_text_4)}")
        val adTitle = view.findViewById<TextView>(R.id.ad_name)?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ad_name)}")
        // The cast requires the layout root to be a ScrollView; any other root throws
        // ClassCastException.
        binding = AdBinding(view as ScrollView, adImg, adTitle)
        // binding was assigned on the line above, so the !! cannot fail here.
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.adImg.setOnClickListener(AdClickListener(this, 0))
        binding!!.adTitle.setOnClickListener(AdClickListener(this, 1))
    }
}
