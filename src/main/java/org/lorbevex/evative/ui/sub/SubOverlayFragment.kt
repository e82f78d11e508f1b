package org.lorbevex.evative.ui.sub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ads.callbacks.ResultHandler
import app.billing.Billing
import org.lorbevex.evative.R
import org.lorbevex.evative.databinding.OverlayBinding

class SubOverlayFragment : Fragment() {
    lateinit var subOverlayBinding: OverlayBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        subOverlayBinding = OverlayBinding.bind(inflater.inflate(R.layout.overlay, container, false))
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed. Back
        // does the same as the button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { closeOverlay() }
        return subOverlayBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subOverlayBinding.button.setOnClickListener { closeOverlay() }
        // Details show the trial, price and period and wire the buy button; without SKU details
        // there is nothing to offer, so the overlay closes.
        Billing.skuDetailsLiveData.observe(viewLifecycleOwner) { ResultHandler(this, 2).invoke(it) }
    }

    /** Pops this overlay and navigates to the next screen */
    fun closeOverlay() {
        // The inclusive pop removes the overlay first, so back from the next screen does not
        // return to it.
        findNavController().popBackStack(R.id.fragmentSubOverlay, true)
        findNavController().navigate(R.id.nextActivity, null)
    }
}
