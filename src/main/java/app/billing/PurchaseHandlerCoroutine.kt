package app.billing

import com.android.billingclient.api.Purchase

/**
 * A null purchase throws NullPointerException here instead of being skipped.
 */
suspend fun handlePurchase(purchase: Purchase?) {
    Billing.acknowledgePurchase(purchase!!)
}
