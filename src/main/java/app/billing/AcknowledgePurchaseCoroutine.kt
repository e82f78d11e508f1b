/*
 * Builds the acknowledge params and suspends on the shared billing client's acknowledgePurchase,
 * returning its BillingResult; Billing.billingClient must be assigned first.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase

suspend fun acknowledgePurchaseCoroutine(params: AcknowledgePurchaseParams.Builder): BillingResult =
    Billing.billingClient.acknowledgePurchase(params.build())
