/*
 * Fetches the SkuDetails for the subscription product named in remote config and publishes the
 * first match. It records whether the price currency is RUB, then queries the current subscription
 * purchases. Both queries run on Dispatchers.IO. LiveData.value is set directly, so the caller
 * must be on the main thread.
 */
package app.billing

import androidx.core.os.bundleOf
import app.firebase.Analytics
import app.selleza.config.ModsRemoteConfig
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSubs() {
    val queryParams = SkuDetailsParams.newBuilder()
        .setSkusList(arrayListOf(ModsRemoteConfig.subProductId))
        .setType("subs")
    val skuDetailsResult = withContext(Dispatchers.IO) {
        querySkuDetails(queryParams)
    }
    val skuDetailsList = skuDetailsResult.skuDetailsList
    // An empty or null list clears selectedSku, and with it the published details.
    Billing.selectedSku = if (!skuDetailsList.isNullOrEmpty()) skuDetailsList[0] else null
    Billing.skuDetailsLiveData.value = Billing.selectedSku
    // Logs an analytics event and sets the flag true for RUB, or false for any other currency. The
    // flag is left unchanged when no details were found.
    if (Billing.skuDetailsLiveData.value?.priceCurrencyCode == "RUB") {
        Analytics.firebaseAnalytics.logEvent(
            "billing_in_rub_or_null_details",
            bundleOf(
                "price_currency" to Billing.skuDetailsLiveData.value?.priceCurrencyCode
            )
        )
        Billing.rubStateFlow.value = true
    } else if (Billing.skuDetailsLiveData.value != null &&
        Billing.skuDetailsLiveData.value?.priceCurrencyCode != "RUB"
    ) {
        Billing.rubStateFlow.value = false
    }
    val subsQueryParams = SkuDetailsParams.newBuilder()
        .setSkusList(arrayListOf(ModsRemoteConfig.subProductId))
        .setType("subs")
    withContext(Dispatchers.IO) {
        querySubs()
    }
}
