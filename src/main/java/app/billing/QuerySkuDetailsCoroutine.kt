/*
 * Builds the params and suspends on the shared billing client's querySkuDetails, returning the
 * whole SkuDetailsResult.
 */
package app.billing

import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.querySkuDetails

suspend fun querySkuDetails(queryParams: SkuDetailsParams.Builder): SkuDetailsResult =
    Billing.billingClient.querySkuDetails(queryParams.build())
