/*
 * Acknowledges an updated purchase through Billing and then queries the subscription purchases
 * again. The steps are available as a plain suspend function or as a suspend lambda object taking
 * a CoroutineScope.
 */
package app.billing

import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun handlePurchase(purchase: Purchase?) {
    // The !! throws NullPointerException for a null purchase before any billing work starts.
    Billing.acknowledgePurchase(purchase!!)
}

/** Handles an updated purchase, then queries the subscription state again. */
class PurchaseHandlerCoroutine(
    private val purchase: Purchase,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handlePurchase(purchase)
        querySubs()
    }
}
