/*
 * Checks that ModsRemoteConfig.refresh takes activated values before defaults. On a non-boolean
 * rewarded flag, refresh throws after updating the ad URL but before reading the product id. The
 * file also checks that bringing the app back to the foreground makes both interstitial and
 * app-open ads try to show, judged from failures logged under the AdConfig tag. Billing is reset
 * before and after each test.
 */
package org.lorbevex.evative

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import app.selleza.config.ModsRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Remote config refresh and the resume ads over the ads stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdsConfigTest {
    /**
     * The tests fill the handler's activated and defaults caches directly instead of fetching.
     */
    private val handler = FirebaseRemoteConfig.getInstance().handler
    private val rewarded = "bikini_bob_mods_edition_rewarded_enabled"
    private val subId = "bikini_bob_mods_edition_sub_product_id"

    @Before
    fun clean() = resetBilling()

    @After
    fun reset() {
        handler.defaultsCache.values.clear()
        // Repeats the fetch-and-refresh from MyApp.onCreate so the static config fields are
        // recomputed once the test's values are cleared.
        FirebaseRemoteConfig.getInstance().fetchAndActivate { ModsRemoteConfig().refresh() }
        resetBilling()
    }

    @Test
    fun refreshReadsActivatedValuesThenDefaults() {
        handler.activatedCache.values.putAll(mapOf("ad_url_selleza" to "http://ad", rewarded to "true", subId to "sub_a"))
        ModsRemoteConfig().refresh()
        assertEquals("http://ad", ModsRemoteConfig.adUrl)
        assertTrue(ModsRemoteConfig.rewardedEnabled)
        assertEquals("sub_a", ModsRemoteConfig.subProductId)

        // Defaults only: the default rewarded flag is read, and without a product id there is no billing.
        handler.activatedCache.values.clear()
        handler.defaultsCache.values.putAll(mapOf("ad_url_selleza" to "http://default", rewarded to "true"))
        ModsRemoteConfig().refresh()
        assertEquals("http://default", ModsRemoteConfig.adUrl)
        assertTrue(ModsRemoteConfig.rewardedEnabled)
        assertFalse(ModsRemoteConfig.hasSubProduct)
    }

    @Test
    fun nonBooleanRewardedThrowsAfterTheAdUrl() {
        handler.activatedCache.values.putAll(mapOf("ad_url_selleza" to "http://ad2", rewarded to "maybe", subId to "sub_b"))
        // refresh assigns in order, so the URL read before the bad flag is kept, while the product
        // id after it stays at "my_sub" instead of "sub_b".
        assertThrows(IllegalArgumentException::class.java) { ModsRemoteConfig().refresh() }
        assertEquals("http://ad2", ModsRemoteConfig.adUrl)
        assertEquals("my_sub", ModsRemoteConfig.subProductId)
    }

    @Test
    fun appOpenOnReturnToForeground() {
        // Robolectric keeps startup's and the process lifecycle's statics between tests; a new process starts afresh.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        // Setting the counters to zero and both sent flags to true makes the next activity start
        // count as a move to the foreground.
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
            owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        val controller = TestSupport.launch()
        assertTrue(TestSupport.runUntil { destination(controller.get()) == R.id.fragmentSubOverlay })
        controller.pause().stop()
        // A condition that is never true just runs the loop for the full 1,000 ms, long enough for
        // the process lifecycle's delayed stop event.
        TestSupport.runUntil(1_000) { false }
        // Cleared so that only failures logged after the resume are checked.
        ShadowLog.clear()
        controller.start().resume()
        TestSupport.runUntil(500) { false }
        assertTrue(failures().containsAll(listOf("Interstitial failed at on_resume", "AppOpen failed at on_resume")))
    }

    private fun failures() = ShadowLog.getLogsForTag("AdConfig").map { it.msg }
}
