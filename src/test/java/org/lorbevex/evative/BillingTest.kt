/*
 * Drives the Billing object and the subscription screens: the overlay's price text and buttons, a
 * recorded purchase, the text for each subscription period, and the switch to a ruble product.
 * Before and after every test, billing is reset and the product id set back to "my_sub".
 */
package org.lorbevex.evative

import android.widget.TextView
import androidx.appcompat.app.a_2
import app.billing.Billing
import app.selleza.config.ModsRemoteConfig
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import listener.ConnectionListener
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The billing stand-in's catalogue through the app's billing and subscription screens. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    @Before @After
    fun reset() {
        resetBilling()
        ModsRemoteConfig.subProductId = "my_sub"
    }

    @Test
    fun overlayShowsTheCatalogueAndBuyingLeavesTheUserUnpaid() {
        val activity = TestSupport.launch().get()
        assertTrue(TestSupport.runUntil { destination(activity) == R.id.fragmentSubOverlay })
        val res = activity.resources
        // The expected text is built from the same resources: a 3-day trial, a price of $2.99 and
        // the weekly label.
        val trial = res.getString(R.string.trial, res.getQuantityString(R.plurals.day, 3, 3))
        assertEquals(
            res.getString(R.string.plus_price, trial, "$2.99", res.getString(R.string.label_week)),
            activity.findViewById<TextView>(R.id.priceText).text.toString()
        )
        activity.findViewById<TextView>(R.id.actionButton).performClick()
        TestSupport.runUntil(1_000) { false }
        // Tapping buy and running for 1,000 ms leaves subscribed false.
        assertEquals(false, Billing.subscribed.value)
        activity.findViewById<TextView>(R.id.button).performClick()
        assertTrue(TestSupport.runUntil { destination(activity) == R.id.navigation_mods })
    }

    @Test
    fun recordedPurchaseIsAcknowledgedAndAuthorised() {
        TestSupport.launch()
        // Waiting for adsEnabled to become true first shows that it is the purchase that turns it
        // to false.
        assertTrue(TestSupport.runUntil { a_2.adsEnabled == true })
        val purchase = BillingClient.recordPurchase("my_sub")
        assertTrue(TestSupport.runUntil { Billing.subscribed.value == true })
        assertTrue(purchase.isAcknowledged)
        assertEquals(false, a_2.adsEnabled)
    }

    @Test
    fun periodText() {
        fun text(period: String): String {
            // Only subscriptionPeriod is set, as an ISO 8601 duration such as P1W or P3M.
            Billing.skuDetailsLiveData.value = SkuDetails("""{"subscriptionPeriod": "$period"}""")
            return Billing.getSubscriptionPeriodText()
        }
        val res = MyApp.context.resources
        assertEquals(res.getString(R.string.label_week), text("P1W"))
        assertEquals(res.getQuantityString(R.plurals.period_month, 3, 3), text("P3M"))
        assertEquals(res.getString(R.string.label_year), text("P1Y"))
        // A period that cannot be read yields an empty string.
        assertEquals("", text("PXW"))
    }

    @Test
    fun rubDetailsSetTheFlag() {
        TestSupport.launch()
        // With "my_sub" the flag settles at false before the product id is switched.
        assertTrue(TestSupport.runUntil { Billing.rubStateFlow.value == false })
        ModsRemoteConfig.subProductId = "my_sub_rub"
        // Setup finishes with response code 0, which BillingClient treats as OK; after that the
        // flag turns true and the selected SKU is priced in RUB.
        ConnectionListener(7).onBillingSetupFinished(BillingResult(0))
        assertTrue(TestSupport.runUntil { Billing.rubStateFlow.value == true })
        assertEquals("RUB", Billing.selectedSku?.priceCurrencyCode)
    }
}
