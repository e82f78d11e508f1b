package org.lorbevex.evative.ui.subcontrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.billing.Billing
import app.click.ClickDispatcher
import com.android.billingclient.api.SkuDetails
import org.lorbevex.evative.R
import org.lorbevex.evative.databinding.SubControlBinding

class SubControlFragment : Fragment() {
    /**
     * Created once per fragment instance, so a recreated view reuses the same binding and root.
     */
    private val binding by lazy { SubControlBinding.inflate(layoutInflater) }

    /**
     * Fill [SubControlBinding] fields with data gotten from [SkuDetails]
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.run {
        // Show the subscription price, or an empty text while the details are not loaded
        title.text = getString(
            R.string.band_sub_title, Billing.skuDetailsLiveData.value?.price ?: ""
        )
        // Show the subscription period text
        subtitle.text = getString(
            R.string.band_sub_msg, Billing.getSubscriptionPeriodText()
        )
        button.setOnClickListener(ClickDispatcher(this@SubControlFragment, 5))
        root
    }
}
