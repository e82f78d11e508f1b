/*
 * Checks the mods list: rows built from the posts the test server returns, the cross-promo row
 * nested at position 2, a row tap opening the details screen, and the dialog shown when requests
 * fail. openMods sets the static holders, launches MainActivity and navigates to the list, handing
 * back its ModsFragment. The row extension scrolls a RecyclerView until the wanted position is
 * bound and returns its item view.
 */
package org.lorbevex.evative

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import model.ModInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorbevex.evative.TestSupport.runUntil
import org.lorbevex.evative.ui.MainActivity
import org.lorbevex.evative.ui.details.DetailsFragment
import org.lorbevex.evative.ui.mods.ModsFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ModsServer
import state.AdsHolder
import state.FlagHolder

/** The mods list: the posts and its rows, the cross-promo row, a mod tap, and the failed request's dialog. */
@RunWith(RobolectricTestRunner::class)
class ModsListTest {
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    /** Starts the app and goes on to the mods list, as the start screen does. */
    private fun openMods(held: List<ModInfo> = emptyList()): ModsFragment {
        // A held list is shown as given, as the single-mod test expects; the default empty list
        // leaves the posts to come from the server.
        FlagHolder.mods = held
        AdsHolder.ads = emptyList()
        activity = TestSupport.launch().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.nextActivity)
        lateinit var mods: ModsFragment
        assertTrue(runUntil { (host.childFragmentManager.primaryNavigationFragment as? ModsFragment)?.also { mods = it }?.view != null })
        return mods
    }

    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        // findViewHolderForAdapterPosition gives null for positions RecyclerView has not laid out,
        // hence the scroll and the wait.
        assertTrue(runUntil { findViewHolderForAdapterPosition(position) != null })
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun rowsInOrderWithTheCrossPromoRowAtTwo() {
        val list = openMods().binding!!.recyclerView
        assertTrue(runUntil { list.adapter != null })
        // Worked example: 8 mods plus the cross-promo row give 9 items.
        assertEquals(9, list.adapter!!.itemCount)
        // The posts came through the app's queue: the server holds 101..109 out of order, the include list names 101..108.
        assertEquals((101..108).toList(), FlagHolder.mods.map { it.id })
        // Files per mod; mod 6 has none, and list rows from 3 on show mod row-1, so row 3 is mod
        // 2, Undersea House.
        assertEquals(listOf(2, 1, 3, 1, 2, 1, 0, 1), FlagHolder.mods.map { it.files.size })
        assertTrue(FlagHolder.mods[0].files[0].url.startsWith(TestSupport.server.base + "/files/"))
        assertEquals("Coral Reef Biome", list.row(0).text(R.id.title))
        assertEquals(activity.getString(R.string.install_mod), list.row(0).text(R.id.action))
        // An available mod's row carries a background tint and the install label; the
        // not_available row 1 has no tint.
        assertTrue(list.row(0).backgroundTintList != null)
        assertEquals("Jellyfish Mob", list.row(1).text(R.id.title))
        assertEquals(activity.getString(R.string.not_available), list.row(1).text(R.id.action))
        assertNull(list.row(1).backgroundTintList)
        assertEquals("Undersea House", list.row(3).text(R.id.title))

        val promo = list.row(2).findViewById<RecyclerView>(R.id.adsRecycler)
        assertEquals(3, promo.adapter!!.itemCount)
        assertEquals("Pirate Skins", promo.row(1).text(R.id.promo_title))
        promo.row(1).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=example.mods.pirate", intent.dataString)
    }

    @Test
    fun modTapOpensItsDetails() {
        val list = openMods().binding!!.recyclerView
        assertTrue(runUntil { list.adapter != null })
        list.row(3).performClick()
        assertTrue(runUntil { (host.childFragmentManager.primaryNavigationFragment as? DetailsFragment)?.view != null })
        val details = host.childFragmentManager.primaryNavigationFragment as DetailsFragment
        assertEquals("Undersea House", details.binding!!.titleText.text.toString())
    }

    @Test
    fun aSingleHeldModShowsOneRowAndNoCrossPromoRow() {
        // With a single mod no cross-promo row is added, so the count is 1, not 2.
        val list = openMods(listOf(ModInfo(7, "Lone Mod", "", "", true, emptyList()))).binding!!.recyclerView
        assertTrue(runUntil { list.adapter != null })
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Lone Mod", list.row(0).text(R.id.title))
    }

    @Test
    fun failedRequestsDialogRestartsOrCloses() {
        // Touching the lazy server first lets it set mods.server before that property is pointed
        // at a stopped server, so every request fails; finally restores the live address.
        TestSupport.server
        val dead = ModsServer()
        System.setProperty("mods.server", dead.start())
        dead.stop()
        try {
            // Each pass launches afresh: the button whose id ends in default must finish and start
            // MainActivity again, and the one ending in retry must only finish.
            for ((button, restarts) in listOf(R.id.dialog_error_details_btn_default to true, R.id.dialog_error_details_btn_retry to false)) {
                val mods = openMods()
                var dialog: DialogFragment? = null
                assertTrue(runUntil { (mods.parentFragmentManager.findFragmentByTag("open_error_dialog") as? DialogFragment)?.also { dialog = it }?.dialog?.isShowing == true })
                dialog!!.dialog!!.findViewById<View>(button).performClick()
                assertTrue(runUntil { activity.isFinishing })
                val next = shadowOf(activity).nextStartedActivity
                // nextStartedActivity is null when nothing was started, and the safe calls then
                // compare as false.
                assertEquals(restarts, next?.component?.className == MainActivity::class.java.name)
            }
        } finally {
            System.setProperty("mods.server", TestSupport.server.base)
        }
    }
}
