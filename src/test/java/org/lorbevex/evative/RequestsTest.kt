package org.lorbevex.evative

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorbevex.evative.ui.mods.ModsFragment
import org.robolectric.RobolectricTestRunner
import server.ModsServer
import state.AdsHolder
import state.FlagHolder

/** The mods list's requests through the app's own Volley queue, against the mods server. */
@RunWith(RobolectricTestRunner::class)
class RequestsTest {
    /** Starts the app and goes to the mods list as a subscribed user does; its requests go out. */
    private fun openMods(): ModsFragment {
        FlagHolder.mods = emptyList()
        AdsHolder.ads = emptyList()
        val activity = TestSupport.launch().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.nextActivity)
        lateinit var mods: ModsFragment
        assertTrue(TestSupport.runUntil { (host.childFragmentManager.primaryNavigationFragment as? ModsFragment)?.also { mods = it }?.view != null })
        return mods
    }

    @Test
    fun postsArriveFilteredAndOrderedByInclude() {
        TestSupport.server
        val mods = openMods()
        val list = mods.binding!!.recyclerView as RecyclerView
        assertTrue(TestSupport.runUntil { list.adapter != null })
        // The server holds 101..109 out of order; the app's include list names 101..108.
        assertEquals((101..108).toList(), FlagHolder.mods.map { it.id })
        assertEquals(listOf(2, 1, 3, 1, 2, 1, 0, 1), FlagHolder.mods.map { it.files.size })
        assertTrue(FlagHolder.mods[0].files[0].url.startsWith(TestSupport.server.base + "/files/"))
        assertEquals(3, AdsHolder.ads.size)
    }

    @Test
    fun failedModsRequestOpensTheErrorDialog() {
        TestSupport.server
        val stopped = ModsServer()
        System.setProperty("mods.server", stopped.start())
        stopped.stop()
        try {
            val mods = openMods()
            assertTrue(TestSupport.runUntil { mods.parentFragmentManager.findFragmentByTag("open_error_dialog") != null })
            assertTrue(FlagHolder.mods.isEmpty())
        } finally {
            System.setProperty("mods.server", TestSupport.server.base)
        }
    }
}
