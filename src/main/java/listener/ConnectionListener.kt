package listener

import app.billing.loadSubs
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Kind 7: once billing is set up, the subscription details and purchases are loaded. */
class ConnectionListener(private val kind: Int) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.a == 0) CoroutineScope(Dispatchers.Main).launch { loadSubs() }
    }

    override fun onBillingServiceDisconnected() {}
}
