/*
 * Walks the details screen's action button through its labels as a user taps it, under Robolectric
 * against the test server. Each test first calls open, which resets static holders and the fake
 * billing store, launches MainActivity, waits for the subscription state, then goes through the
 * mods list to a row's details. The lateinit fields it sets feed label, tap and chooseFirstFile,
 * which click and poll until the next label shows. close destroys the activity after each test.
 */
package org.lorbevex.evative

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.billing.Billing
import app.selleza.config.ModsRemoteConfig
import app.counters.RunCounter
import com.android.billingclient.api.BillingClient
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorbevex.evative.TestSupport.runUntil
import org.lorbevex.evative.ui.MainActivity
import org.lorbevex.evative.ui.adFragment.AdFragment
import org.lorbevex.evative.ui.details.DetailsFragment
import org.lorbevex.evative.ui.mods.ModsFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.ModsServer
import state.AdsHolder
import state.FlagHolder

/** The details screen's action button, walked as a user taps it. */
@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment
    private lateinit var details: DetailsFragment

    /** Starts the app for a paid or unpaid user and opens the mod at list [position]. */
    private fun open(paid: Boolean, position: Int) {
        // Static holders and the fake store outlive a test, so they are reset before launch; as in
        // ModsListTest, an empty FlagHolder.mods leaves the list to come from the test server.
        BillingClient.clearPurchases()
        if (paid) BillingClient.recordPurchase("my_sub", acknowledged = true)
        FlagHolder.mods = emptyList()
        AdsHolder.ads = emptyList()
        RunCounter.completedCount = 0
        app.shared.FlagHolder.isDownloading = false
        DetailsFragment.firstLaunch = true
        controller = TestSupport.launch()
        activity = controller.get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Billing must match before any tap, since the first tap on Download branches on it (see
        // unpaidDownloadOpensTheSubscriptionScreen).
        assertTrue(runUntil { Billing.subscribed.value == paid })
        host.navController.navigate(R.id.nextActivity)
        assertTrue(runUntil { (host.childFragmentManager.primaryNavigationFragment as? ModsFragment)?.binding?.recyclerView?.adapter != null })
        val list = (host.childFragmentManager.primaryNavigationFragment as ModsFragment).binding!!.recyclerView
        // RecyclerView binds view holders only for laid-out positions, so the row is scrolled to
        // and awaited before the click.
        list.scrollToPosition(position)
        assertTrue(runUntil { list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertTrue(runUntil { (host.childFragmentManager.primaryNavigationFragment as? DetailsFragment)?.view != null })
        details = host.childFragmentManager.primaryNavigationFragment as DetailsFragment
    }

    /** The screens collect shared flows: an activity left open would take the next test's file. */
    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    private fun label() = details.binding!!.actionText.text.toString()

    /** Taps the action button and waits (animations take 10 s of the looper's clock) for [next]. */
    private fun tap(next: Int) {
        details.binding!!.actionText.performClick()
        // Worked example: 40_000 gives 400 rounds of 100 ms looper time plus 20 ms of real sleep
        // each, so a 10 s animation fits while the download runs in real time.
        assertTrue(runUntil(40_000) { label() == activity.getString(next) })
    }

    /** From Download through the ad step to Apply. */
    private fun walkToApply() {
        assertEquals(activity.getString(R.string.action_download), label())
        tap(R.string.ad)
        tap(R.string.apply_mod_pe)
    }

    /** Apply opens the files dialog; its first file is chosen and the download's end awaited. */
    private fun chooseFirstFile(next: Int) {
        details.binding!!.actionText.performClick()
        var dialog: DialogFragment? = null
        // The dialog is found by tag in the parent manager and captured for the lines below;
        // isShowing guards against a fragment added before its dialog shows.
        assertTrue(runUntil { (details.parentFragmentManager.findFragmentByTag("open_file_dialog") as? DialogFragment)?.also { dialog = it }?.dialog?.isShowing == true })
        val files = dialog!!.dialog!!.findViewById<RecyclerView>(R.id.files_recycler)
        assertTrue(runUntil { files.findViewHolderForAdapterPosition(0) != null })
        files.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.label).performClick()
        assertTrue(runUntil(40_000) { label() == activity.getString(next) })
    }

    @Test
    fun walkThroughTheLabelsDownloadsAndOpensTheGame() {
        open(paid = true, position = 0)
        walkToApply()
        chooseFirstFile(R.string.add_minecraft_mods)
        // The saved file must match, byte for byte, the classpath resource the test server serves
        // for the first mod.
        val file = details.detailsViewModel.file.value as File
        val served = ModsServer::class.java.getResourceAsStream("/server/data/files/coral_reef.mcpack")!!.readBytes()
        assertArrayEquals(served, file.readBytes())
        // The download's streams are closed: no descriptor of this process still points at the file.
        assertTrue(File("/proc/self/fd").listFiles()!!.none { runCatching { it.canonicalFile == file.canonicalFile }.getOrDefault(false) })

        // The next tap hands the file to the game's package with ACTION_VIEW, through a content
        // URI of the app's provider authority whose path ends with the file name.
        details.binding!!.actionText.performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("com.mojang.minecraftpe", view.`package`)
        val uri: Uri = view.data!!
        assertEquals("content", uri.scheme)
        assertEquals("bikini.bob.mods.edition.provider", uri.authority)
        assertTrue(uri.path!!.endsWith(file.name))
    }

    @Test
    fun adStepWithAnAdUrlComesBackFromTheRedirectScreenToApply() {
        open(paid = true, position = 0)
        // With an ad URL the ad step goes through AdFragment; finally clears the URL, as
        // ModsRemoteConfig is static and would reach later tests.
        ModsRemoteConfig.adUrl = "https://example.org/ad"
        try {
            tap(R.string.ad)
            details.binding!!.actionText.performClick()
            fun top() = host.childFragmentManager.primaryNavigationFragment
            assertTrue(runUntil { (top() as? AdFragment)?.view != null })
            (top() as AdFragment).binding!!.adImg.performClick()
            // Coming back gives a new DetailsFragment, so details is reassigned before label reads
            // its binding.
            assertTrue(runUntil { (top() as? DetailsFragment)?.view != null })
            details = top() as DetailsFragment
            assertTrue(runUntil(40_000) { label() == activity.getString(R.string.apply_mod_pe) })
        } finally {
            ModsRemoteConfig.adUrl = ""
        }
    }

    @Test
    fun unpaidDownloadOpensTheSubscriptionScreen() {
        open(paid = false, position = 0)
        details.binding!!.actionText.performClick()
        assertTrue(runUntil { host.navController.currentDestination?.id == R.id.fragmentSubOverlay })
    }

    @Test
    fun modWithNoFilesShowsTheSnackbar() {
        // Worked example: positions count the cross-promo row at 2, so position k from 3 on is mod
        // k-1; position 7 is mod 6, which has no files.
        open(paid = true, position = 7)
        walkToApply()
        details.binding!!.actionText.performClick()
        val text = activity.getString(R.string.no_mod_files)
        fun shown(v: View): Boolean = (v as? TextView)?.text?.toString() == text ||
            (v is ViewGroup && (0 until v.childCount).any { shown(v.getChildAt(it)) })
        // The search starts at the decor view, so the snackbar's text is found wherever it sits in
        // the window.
        assertTrue(runUntil { shown(activity.window.decorView) })
    }

    @Test
    fun deadFileLinkShowsTheErrorAndTryAgain() {
        // Position 6 is mod 5, which has one file; its failed download ends on Try again and the
        // download_error toast.
        open(paid = true, position = 6)
        walkToApply()
        chooseFirstFile(R.string.try_again)
        assertEquals(activity.getString(R.string.download_error), ShadowToast.getTextOfLatestToast())
    }
}
