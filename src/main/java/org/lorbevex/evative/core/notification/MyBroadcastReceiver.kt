/*
 * Receives broadcasts and takes one of two paths. On boot completion it schedules an inexact daily
 * RTC_WAKEUP alarm aimed back at this same receiver, then returns without notifying. Any other
 * broadcast, including that alarm, posts a notification showing a random line from
 * notification_text that opens MainActivity when tapped.
 */
package org.lorbevex.evative.core.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import org.lorbevex.evative.R
import org.lorbevex.evative.ui.MainActivity

class MyBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            val action = Intent(context.applicationContext, MyBroadcastReceiver::class.java)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // The first fire is one day plus 60000 ms after now, then about once per INTERVAL_DAY;
            // FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent.
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY + 60000,
                AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(context, 0, action,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            return
        }

        val activityIntent = Intent(Intent.ACTION_MAIN).apply {
            setClass(context, MainActivity::class.java)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val activity = PendingIntent.getActivity(
            context, 0, activityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, "Channel")
        builder.setAutoCancel(true)
        builder.setContentTitle(context.getString(R.string.app_name))
        val notificationArray = context.resources.getStringArray(R.array.notification_text)
        // random() throws on an empty array, so notification_text needs at least one entry.
        builder.setContentText(notificationArray.random())
        builder.setContentIntent(activity)
        builder.setSmallIcon(R.mipmap.ic_launcher)

        val notification = builder.build()

        val notificationManager = NotificationManagerCompat.from(context)
        // The fixed id 9 makes each new notification replace the previous one.
        notificationManager.notify(9, notification)
    }
}
