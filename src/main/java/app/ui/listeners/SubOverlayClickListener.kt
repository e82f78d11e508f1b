package app.ui.listeners

import android.view.View
import app.billing.Billing
import com.android.billingclient.api.BillingFlowParams
import org.lorbevex.evative.ui.sub.SubOverlayFragment

/** Kind 1: the overlay's buy button starts the billing flow for the selected subscription. */
class SubOverlayClickListener(
    private val fragment: SubOverlayFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sku = Billing.selectedSku ?: return
        Billing.billingClient.launchBillingFlow(
            fragment.requireActivity(), BillingFlowParams.newBuilder().setSkuDetails(sku).build()
        )
    }
}
