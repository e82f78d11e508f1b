package app.billing

import app.dispatch.ServiceDispatcher

suspend fun querySubs() {
    // Returns once the query is queued; the purchases reach ServiceDispatcher, which sets the
    // subscription state.
    Billing.billingClient.queryPurchasesAsync("subs", ServiceDispatcher(17))
}
