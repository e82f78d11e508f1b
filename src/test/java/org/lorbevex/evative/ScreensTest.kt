/*
 * Opens single destinations of MainActivity's nav graph and checks them: the rating dialog's stars
 * and rate button, a settings switch kept across a new fragment instance, the boot broadcast
 * arming a daily alarm whose firing posts a notification, and the ad redirect screen between a
 * list tap and the details screen. open launches the activity and navigates; current then polls
 * until the nav host's newest fragment is of the reified type T with a view.
 */
package org.lorbevex.evative

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.selleza.config.ModsRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lorbevex.evative.TestSupport.runUntil
import org.lorbevex.evative.ui.MainActivity
import org.lorbevex.evative.ui.adFragment.AdFragment
import org.lorbevex.evative.ui.details.DetailsFragment
import org.lorbevex.evative.ui.mods.ModsFragment
import org.lorbevex.evative.ui.rating.RatingDialog
import org.lorbevex.evative.ui.settings.SettingsFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.RatingState

/** Rating dialog, settings, the ad redirect screen and the daily notification. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    private inline fun <reified T : Fragment> open(destination: Int): T {
        activity = TestSupport.launch().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(destination)
        return current<T>()
    }

    private inline fun <reified T : Fragment> current(): T {
        // Reading the last added fragment serves both screen and dialog destinations, as the tests
        // below use it for each.
        assertTrue(runUntil { (host.childFragmentManager.fragments.lastOrNull() as? T)?.view != null })
        return host.childFragmentManager.fragments.last() as T
    }

    @Test
    fun starTapsSetTheRatingAndTheStars() {
        val dialog = open<RatingDialog>(R.id.back_dialog_destination)
        val view = dialog.requireView()
        val stars = listOf(R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5).map { view.findViewById<ImageView>(it) }
        // A star counts as filled when Robolectric records its drawable as created from
        // star_filled.
        fun filled() = stars.count { shadowOf(it.drawable).createdFromResId == R.drawable.star_filled }
        // Worked example: tapping index 3 sets rating 4 and fills four stars; index 1 then lowers
        // both to 2 and star 3 is empty again, so a tap sets the rating rather than adding to it.
        stars[3].performClick()
        assertEquals(4, RatingState.selectedRating)
        assertEquals(4, filled())
        stars[1].performClick()
        assertEquals(2, RatingState.selectedRating)
        assertEquals(2, filled())
        assertEquals(R.drawable.star_empty, shadowOf(stars[2].drawable).createdFromResId)

        // Five stars, then rate: the store page opens and the dialog closes.
        stars[4].performClick()
        assertEquals(5, filled())
        view.findViewById<android.view.View>(R.id.rating_rate).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=${activity.packageName}", intent.dataString)
        assertTrue(runUntil { host.navController.currentDestination?.id != R.id.back_dialog_destination })
    }

    @Test
    fun aSwitchSurvivesTheScreensRecreation() {
        val settings = open<SettingsFragment>(R.id.settingsFragment)
        // The switch starts on, so one click turns it off.
        settings.binding.stableInstallSwitch.performClick()
        assertFalse(settings.binding.stableInstallSwitch.isChecked)

        host.navController.popBackStack()
        host.navController.navigate(R.id.settingsFragment)
        // The !== check waits for a new SettingsFragment, so the off state read next must come
        // from outside the old instance; checkUpdateSwitch, not clicked, stays on.
        assertTrue(runUntil { (host.childFragmentManager.fragments.lastOrNull() as? SettingsFragment)?.let { it !== settings && it.view != null } == true })
        val again = current<SettingsFragment>().binding
        assertFalse(again.stableInstallSwitch.isChecked)
        assertTrue(again.checkUpdateSwitch.isChecked)
    }

    @Test
    fun bootArmsTheAlarmAndTheAlarmPostsTheNotification() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // Alarms already set are cancelled first so that single() after the boot broadcast sees
        // only the one it arms.
        alarms.scheduledAlarms.toList().forEach { context.getSystemService(AlarmManager::class.java).cancel(it.operation) }
        assertTrue(alarms.scheduledAlarms.isEmpty())

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // The receiver runs on the main looper, so the looper is idled before the alarm is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // The alarm wakes the device, repeats daily, and first fires more than a day from now.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() + AlarmManager.INTERVAL_DAY)

        // Firing the alarm's PendingIntent, then idling, must post notification id 9 on channel
        // Channel, with text from notification_text and a tap that opens MainActivity.
        alarm.operation!!.send()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(9)
        assertEquals("Channel", notification.channelId)
        val text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertTrue(text in context.resources.getStringArray(R.array.notification_text))
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
    }

    @Test
    fun redirectScreenTapOpensTheAdAndMovesOnToTheMod() {
        val mods = open<ModsFragment>(R.id.nextActivity)
        // Set after the list opens, the ad URL makes the row tap go to AdFragment first.
        ModsRemoteConfig.adUrl = "https://ads.example/promo"
        val list = mods.binding!!.recyclerView as RecyclerView
        assertTrue(runUntil { list.findViewHolderForAdapterPosition(0) != null })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val ad = current<AdFragment>()
        ad.binding!!.adImg.performClick()
        // The ad image opens the URL with ACTION_VIEW and moves on to the tapped mod's details,
        // with the list, not the ad screen, as the previous back stack entry.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://ads.example/promo", intent.dataString)
        assertEquals("Coral Reef Biome", current<DetailsFragment>().binding!!.titleText.text.toString())
        assertEquals(R.id.navigation_mods, host.navController.previousBackStackEntry?.destination?.id)
    }
}
