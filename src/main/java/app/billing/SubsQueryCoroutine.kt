package app.billing

import com.android.billingclient.api.PurchasesResponseListener

suspend fun querySubs() {
    // Returns once the query is queued; results reach only the listener, never the caller.
    Billing.billingClient.queryPurchasesAsync(
        "subs",
        PurchasesResponseListener { billingResult, queryPurchasesResult ->
        }
    )
}
