// Stand-in for Play Billing's client: a store whose catalogue is read from skus.json; it holds no purchase until a test records one.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import androidx.activity.ComponentActivity
import org.json.JSONArray
import org.json.JSONObject

class BillingResult(@JvmField val a: Int)

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

typealias j = PurchasesResponseListener
typealias k_2 = PurchasesUpdatedListener

class Purchase(@JvmField val c: JSONObject) {
    object PurchaseState {
        const val PURCHASED = 1
    }

    fun a(): Int = c.optInt("purchaseState")
    fun b(): List<String> = listOf(c.optString("productId"))
    val purchaseState get() = a()
    val isAcknowledged get() = c.optBoolean("acknowledged")
    val purchaseToken: String get() = c.optString("purchaseToken")
}

class SkuDetails(originalJson: String) {
    @JvmField val b = JSONObject(originalJson)
    val sku: String get() = b.optString("productId")
    val type: String get() = b.optString("type")
    val price: String get() = b.optString("price")
    val priceCurrencyCode: String get() = b.optString("price_currency_code")
    val subscriptionPeriod: String get() = b.optString("subscriptionPeriod")
}

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

class SkuDetailsParams(val skus: List<String>, val type: String) {
    class Builder {
        private var skus = listOf<String>()
        private var type = ""
        fun setSkusList(list: List<String>) = apply { skus = list }
        fun setType(t: String) = apply { type = t }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(t: String) = apply { token = t }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class BillingFlowParams(val skuDetails: SkuDetails?) {
    class Builder {
        private var details: SkuDetails? = null
        fun setSkuDetails(d: SkuDetails) = apply { details = d }
        fun build() = BillingFlowParams(details)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

/** Host of the alternative-billing dialog; [d] receives its result. */
class ProxyBillingActivityV2 : ComponentActivity() {
    @JvmField var d: ResultReceiver? = null
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    class Builder {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(l: PurchasesUpdatedListener) = apply { listener = l }
        /**
         * Only returns the builder, and build() here accepts a missing listener, which Play
         * Billing's build() rejects.
         */
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener).also { last = it }
    }

    /**
     * Always reports OK on the main thread without binding any service; Play Billing can fail
     * setup or disconnect later.
     */
    fun startConnection(l: BillingClientStateListener) {
        main.post { l.onBillingSetupFinished(BillingResult(OK)) }
    }

    /**
     * Answers from the purchases that tests recorded, matched on their type field; recordPurchase
     * stores only subs, so an inapp query gets an empty list.
     */
    fun queryPurchasesAsync(skuType: String, l: PurchasesResponseListener) {
        val held = synchronized(purchases) { purchases.filter { it.c.optString("type") == skuType } }
        main.post { l.onQueryPurchasesResponse(BillingResult(OK), held) }
    }

    /** Nothing can be paid here: the flow always ends as cancelled by the user. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        main.post { listener?.onPurchasesUpdated(BillingResult(USER_CANCELED), null) }
        return BillingResult(USER_CANCELED)
    }

    internal fun skuDetails(params: SkuDetailsParams): List<SkuDetails> {
        val json = BillingClient::class.java.getResourceAsStream("skus.json")!!.bufferedReader().use { it.readText() }
        val all = JSONArray(json)
        return (0 until all.length()).map { SkuDetails(all.getJSONObject(it).toString()) }
            .filter { it.sku in params.skus && it.type == params.type }
    }

    /**
     * A token that no recorded purchase holds gives ITEM_NOT_OWNED, and a held purchase is marked
     * acknowledged in place for every later query.
     */
    internal fun acknowledge(token: String): BillingResult = synchronized(purchases) {
        val purchase = purchases.firstOrNull { it.purchaseToken == token } ?: return BillingResult(ITEM_NOT_OWNED)
        purchase.c.put("acknowledged", true)
        BillingResult(OK)
    }

    companion object {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
        private val main get() = Handler(Looper.getMainLooper())
        private var last: BillingClient? = null
        private val purchases = mutableListOf<Purchase>()

        /**
         * The context is ignored.
         */
        @JvmStatic fun newBuilder(context: Context) = Builder()

        /** For tests only: the store records a purchase of [productId] and tells the latest client's listener. */
        @JvmStatic fun recordPurchase(productId: String, acknowledged: Boolean = false): Purchase {
            val purchase = Purchase(JSONObject().put("productId", productId).put("type", "subs")
                .put("purchaseToken", "token-" + System.nanoTime()).put("purchaseState", Purchase.PurchaseState.PURCHASED)
                .put("acknowledged", acknowledged))
            synchronized(purchases) { purchases.add(purchase) }
            last?.let { c -> main.post { c.listener?.onPurchasesUpdated(BillingResult(OK), listOf(purchase)) } }
            return purchase
        }

        /** For tests only: empties the store. */
        @JvmStatic fun clearPurchases() = synchronized(purchases) { purchases.clear() }
    }
}

/**
 * Always OK with no call to Play; a SKU missing from skus.json is simply left out of the list.
 */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    SkuDetailsResult(BillingResult(BillingClient.OK), skuDetails(params))

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    acknowledge(params.purchaseToken)
