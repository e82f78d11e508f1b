/*
 * Keeps the shared billing state: the BillingClient, the chosen SkuDetails published through
 * LiveData, and flows for the subscription and currency states. acknowledgePurchase first runs
 * resetAction on the main thread, then acknowledges on the IO dispatcher.
 * getSubscriptionPeriodText turns the published details' period into a localized label.
 * billingClient is lateinit, so it must be set before any query or acknowledge call.
 */
package app.billing

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.lorbevex.evative.MyApp
import org.lorbevex.evative.R

object Billing {
    val skuDetailsLiveData = MutableLiveData<SkuDetails?>()
    val rubStateFlow = MutableStateFlow<Boolean?>(null)
    lateinit var billingClient: BillingClient
    var selectedSku: SkuDetails? = null
    var testMode: Boolean? = null
    /** The subscription state: true = subscribed, false = not, null = not known yet. */
    val subStateFlow = MutableStateFlow<Boolean?>(null)
    /**
     * Both this and isAdmin return the same object as subStateFlow, so a write through any of them
     * is seen by all three.
     */
    val subscribed get() = subStateFlow
    val isAdmin get() = subStateFlow
    /**
     * Reads true only when the state is exactly true, so null (unknown) reads as false; a set
     * writes straight into subStateFlow.
     */
    var naturallyAuthorized: Boolean
        get() = subStateFlow.value == true
        set(value) { subStateFlow.value = value }
    /**
     * The default InitAction of kind 0 returns Unit, so nothing happens until another action is
     * assigned.
     */
    var resetAction: () -> Any = InitAction(0)
        set(value) {
            field = value
        }

    suspend fun acknowledgePurchase(purchase: Purchase) {
        withContext(Dispatchers.Main) {
            resetAction()
        }
        // Purchases that are not yet PURCHASED are skipped, and ones already acknowledged are not
        // sent again.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                withContext(Dispatchers.IO) { acknowledgePurchaseCoroutine(params) }
            }
        }
    }

    fun getSubscriptionPeriodText(): String {
        // Returns empty text when no details are loaded yet, and also when the amount between the
        // first and last characters is not a number.
        if (skuDetailsLiveData.value == null) return ""
        val details = skuDetailsLiveData.value!!
        // Period is an ISO 8601 duration such as "P1W": the amount sits between "P" and the unit letter
        val periodAmount = details.subscriptionPeriod.drop(1).dropLast(1).toIntOrNull() ?: return ""

        // Any unit letter other than W or M gets the year labels. For example, "P3M" gives an
        // amount of 3, so this returns the month plural with quantity 3.
        return when {
            details.subscriptionPeriod.last().toString() == "W" -> {
                if (periodAmount == 1) MyApp.context.getString(R.string.label_week)
                else MyApp.context.resources.getQuantityString(R.plurals.period_week, periodAmount, periodAmount)
            }
            details.subscriptionPeriod.last().toString() == "M" -> {
                if (periodAmount == 1) MyApp.context.getString(R.string.label_month)
                else MyApp.context.resources.getQuantityString(R.plurals.period_month, periodAmount, periodAmount)
            }
            else -> {
                if (periodAmount == 1) MyApp.context.getString(R.string.label_year)
                else MyApp.context.resources.getQuantityString(R.plurals.period_year, periodAmount, periodAmount)
            }
        }
    }

}
