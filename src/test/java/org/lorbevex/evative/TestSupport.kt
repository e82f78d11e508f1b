package org.lorbevex.evative

import android.os.Looper
import androidx.startup.InitializationProvider
import com.squareup.picasso.PicassoProvider
import org.lorbevex.evative.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.ModsServer
import java.time.Duration

/** Starts the app under Robolectric as Android would, against the mods server from stubs/. */
object TestSupport {
    /** Started once; the system property `mods.server` points the app's Volley queue at it. */
    val server: ModsServer by lazy { ModsServer().also { System.setProperty("mods.server", it.start()) } }

    /** MyApp is created by the runner; the manifest's providers, then MainActivity, as the host does. */
    fun launch(): ActivityController<MainActivity> {
        server
        Robolectric.setupContentProvider(InitializationProvider::class.java, "bikini.bob.mods.edition.androidx-startup")
        Robolectric.setupContentProvider(PicassoProvider::class.java, "bikini.bob.mods.edition.com.squareup.picasso")
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Runs the main looper (its clock too) until [done] holds; background threads get real time. */
    fun runUntil(maxMs: Long = 30_000, done: () -> Boolean): Boolean {
        repeat((maxMs / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }
}
