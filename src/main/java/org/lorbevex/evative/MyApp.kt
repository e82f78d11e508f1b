/*
 * Runs once per process start: it publishes the application context and a new mediation manager
 * through companion statics, and hooks one tracker into both activity callbacks and the process
 * lifecycle. It then creates the notification channel and arms a repeating daily broadcast to
 * MyBroadcastReceiver, first due one day plus 60,000 ms after launch. Each launch replaces that
 * alarm, because FLAG_CANCEL_CURRENT cancels the existing PendingIntent with request code 0.
 * Finally it refreshes ModsRemoteConfig once the remote fetch completes.
 */
package org.lorbevex.evative

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.callbacks.ActivityTracker
import app.selleza.config.ModsRemoteConfig
import com.cleversolutions.ads.MediationManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.lorbevex.evative.core.notification.MyBroadcastReceiver

/** Sets the app context, the ad manager, the resume tracker, the notification channel and alarm, and the remote config. */
class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        adManager = MediationManager()

        val tracker = ActivityTracker()
        registerActivityLifecycleCallbacks(tracker)
        // The same tracker instance serves both roles, so it sees events for each activity as well
        // as changes of the whole app between foreground and background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(tracker)

        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder("Channel", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(getString(R.string.app_name)).build()
        )

        // The first daily alarm, as MyBroadcastReceiver arms it after a boot.
        val action = Intent(applicationContext, MyBroadcastReceiver::class.java)
        (getSystemService(Context.ALARM_SERVICE) as AlarmManager).setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + AlarmManager.INTERVAL_DAY + 60000,
            AlarmManager.INTERVAL_DAY,
            PendingIntent.getBroadcast(this, 0, action,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        FirebaseRemoteConfig.getInstance().fetchAndActivate { ModsRemoteConfig().refresh() }
    }

    companion object {
        /**
         * Reading it before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
        var adManager: MediationManager? = null

        /** Reports when the splash ad is ready. */
        val startup: MediationManager? get() = adManager
    }
}
