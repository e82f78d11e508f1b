/*
 * Routes an asynchronous result to one of four handlers picked by kind. Kind 0 follows the resume
 * interstitial and shows an app-open ad on the tracker's current activity when the result is
 * false. Kind 1 looks up a list item by index and hands it to the holder's callback. Kind 2 fills
 * the subscription overlay's price text and button listener, or closes the overlay when no SKU
 * details arrive. Every branch except the last returns Unit.
 */
package app.ads.callbacks

import androidx.appcompat.app.a_2
import app.ads.listeners.NoopCallback
import app.billing.Billing
import app.context.AppContext
import app.ui.list.ModsHolder
import app.ui.listeners.SubOverlayClickListener
import ui.mods.ModsAdapterCallback
import com.android.billingclient.api.SkuDetails
import com.ironsource.ih
import com.ironsource.sdk.controller.v_2
import org.lorbevex.evative.R
import org.lorbevex.evative.ui.sub.SubOverlayFragment

/**
 * Dispatches on kind. The types of owner and result must match the kind, or the casts throw
 * ClassCastException.
 */
class ResultHandler(
    private val owner: Any?,
    private val kind: Int
) : Function1<Any?, Any> {

    override fun invoke(result: Any?): Any {
        when (kind) {
            0 -> {
                // ActivityTracker から呼び出し
                val showSub = result as Boolean
                val tracker = owner as ActivityTracker
                // A true result ends here with no further ad.
                if (!showSub) {
                    // The !! throws NullPointerException if the tracker holds no activity by the
                    // time this callback runs.
                    val activity = tracker.currentActivity!!
                    a_2.showAppOpenAd("on_resume", activity, NoopCallback(1))
                }
                return Unit
            }
            1 -> {
                // ModsHolder から呼び出し
                val index = result as Int
                val holder = owner as ModsHolder
                // An index outside the holder's item list throws IndexOutOfBoundsException.
                val item = (holder.items as List<*>)[index]
                (holder.callback as ModsAdapterCallback).invoke(item)
                return Unit
            }
            2 -> {
                // SubOverlayFragment から lambda
                val skuDetails = result as SkuDetails?
                val fragment = owner as SubOverlayFragment
                if (skuDetails != null) {
                    // The trial text comes from the current value of Billing.skuDetailsLiveData,
                    // while the price below comes from the skuDetails passed in, so the two can
                    // describe different SKUs.
                    val liveDetails = Billing.skuDetailsLiveData
                    var frequency = ""
                    if (liveDetails.value != null) {
                        val currentDetails = liveDetails.value as SkuDetails
                        val jsonObject = currentDetails.b
                        // An empty freeTrialPeriod, or no LiveData value at all, leaves frequency
                        // empty, and no trial text is added.
                        if (jsonObject.optString("freeTrialPeriod").length != 0) {
                            // 数値は先頭と末尾の文字の間、単位は末尾の文字
                            val freeValue = jsonObject.optString("freeTrialPeriod")
                            // Example: "P3D" drops its first and last characters to give "3", so
                            // value is 3. A middle part that is not a plain integer, such as "1M2"
                            // from "P1M2D", yields null and leaves frequency empty.
                            val value = freeValue.drop(1).dropLast(1).toIntOrNull()
                            if (value != null) {
                                // The unit is the last character: W picks the week plural, M the
                                // month plural, and any other letter the day plural. So "P3D"
                                // becomes the day plural with quantity 3.
                                frequency = if (!(jsonObject.optString("freeTrialPeriod")
                                        .last()
                                        .toString() == "W")
                                ) {
                                    if (!(jsonObject.optString("freeTrialPeriod")
                                            .last()
                                            .toString() == "M")
                                    ) {
                                        AppContext.current().resources.getQuantityString(
                                            R.plurals.day,
                                            value,
                                            value
                                        )
                                    } else {
                                        AppContext.current().resources.getQuantityString(
                                            R.plurals.month,
                                            value,
                                            value
                                        )
                                    }
                                } else {
                                    AppContext.current().resources.getQuantityString(
                                        R.plurals.week,
                                        value,
                                        value
                                    )
                                }
                            } else {
                                frequency = "" // fallback
                            }
                        }
                    }
                    var trial = ""
                    // With no parsed trial, R.string.plus_price receives an empty string as its
                    // first argument.
                    if (frequency.length > 0) {
                        trial = fragment.getString(R.string.trial, frequency)
                    }
                    val binding = fragment.subOverlayBinding
                    binding.priceText.text = fragment.getString(
                        R.string.plus_price,
                        trial,
                        skuDetails.b.optString("price"),
                        Billing.getSubscriptionPeriodText()
                    )
                    val binding2 = fragment.subOverlayBinding
                    // The action button is wired only after SKU details arrive, so it has no
                    // listener from this handler while none have.
                    binding2.actionButton.setOnClickListener(SubOverlayClickListener(fragment, 1))
                } else {
                    fragment.closeOverlay()
                }
                return Unit
            }
            else -> {
                // Unlike the other branches, this one returns whatever v_2.a returns.
                return v_2.a(owner as v_2, result as ih)
            }
        }
    }
}
