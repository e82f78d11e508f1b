// Stand-in for the CAS SDK's utilities: the app's default preferences and a background task runner.
package app.util

import android.content.Context
import android.content.SharedPreferences
import com.cleveradssolutions.internal.services.l_2
import java.util.concurrent.Executors

object SdkUtils {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "CAS").apply { isDaemon = true } }

    fun defaultPrefs(): SharedPreferences {
        val context = l_2.h.c!!
        return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    fun dispatch(task: Runnable) {
        executor.execute(task)
    }
}
