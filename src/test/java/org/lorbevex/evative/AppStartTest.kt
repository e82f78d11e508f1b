/*
 * Launches the main activity and waits up to 3,000 ms for the message view to show any entry of
 * clarc_loader_msgs. It then draws the whole window into a bitmap and writes it out as a PNG.
 */
package org.lorbevex.evative

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app's start, as the README's start command runs it: it also saves the start screen as a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {
    @Test
    fun startScreenShowsALoadingMessage() {
        val activity = TestSupport.launch().get()
        val messages = activity.resources.getStringArray(R.array.clarc_loader_msgs)
        val message = activity.findViewById<TextView>(R.id.message)
        assertTrue(TestSupport.runUntil(3_000) { message.text.toString() in messages })

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The folder comes from the screenshot.dir system property and defaults to target.
        val png = File(System.getProperty("screenshot.dir", "target"), "start-screen.png")
        png.parentFile.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start screen saved: ${png.absolutePath}")
    }
}
