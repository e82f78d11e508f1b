/*
 * Launches MainActivity from its start screen and checks where it ends: the subscription overlay
 * once an unpaid user's progress bar fills, the mods list for a subscriber, or the update dialog
 * for a failed check with a URL. reset clears static state before and after each test;
 * a_2.adsEnabled must end true unpaid and false subscribed.
 */
package org.lorbevex.evative

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.a_2
import androidx.navigation.findNavController
import app.billing.Billing
import app.dispatch.ServiceDispatcher
import com.android.billingclient.api.BillingClient
import model.CheckRepository
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorbevex.evative.core.CheckData
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start screen ends on the overlay, the mods list or the update dialog. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before @After
    fun reset() = resetBilling()

    @Test
    fun unpaidStartFillsTheBarThenShowsTheOverlay() {
        val activity = TestSupport.launch().get()
        val bar = activity.findViewById<ProgressBar>(R.id.start_progress)
        // Worked example: 12_000 ms is 120 rounds of 100 ms looper time for the bar to reach 100.
        assertTrue(TestSupport.runUntil(12_000) { bar.progress == 100 })
        assertTrue(TestSupport.runUntil { destination(activity) == R.id.fragmentSubOverlay })
        assertEquals(true, a_2.adsEnabled)
    }

    @Test
    fun subscribedStartShowsTheModsList() {
        BillingClient.recordPurchase("my_sub", acknowledged = true)
        val activity = TestSupport.launch().get()
        assertTrue(TestSupport.runUntil { destination(activity) == R.id.navigation_mods })
        assertEquals(false, a_2.adsEnabled)
    }

    @Test
    fun failedCheckWithUrlShowsTheUpdateDialog() {
        // A failed CheckData with an update URL is handed in before launch; resetBilling clears it
        // afterwards.
        ServiceDispatcher(18).onResponse(CheckData(false, "https://example.org/update"))
        val activity = TestSupport.launch().get()
        assertTrue(TestSupport.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the button's work finish before the started intent is read; navigation stays
        // on fragment_start.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/update", opened.dataString)
        assertEquals(R.id.fragment_start, destination(activity))
    }
}

/**
 * The nav host's current destination id, or null before the graph has one.
 */
fun destination(activity: Activity) = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

/** Static state outlives a test: the store, the subscription state and the check result start empty. */
fun resetBilling() {
    BillingClient.clearPurchases()
    Billing.subStateFlow.value = null
    Billing.rubStateFlow.value = null
    a_2.adsEnabled = null
    CheckRepository.checkData.value = null
}
