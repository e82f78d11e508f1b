/*
 * Fills the progress bar in twenty half-second ticks, waits up to ten more ticks for startup to
 * report ready, then shows the splash interstitial.
 */
package app.start

import androidx.appcompat.app.a_2
import kotlinx.coroutines.delay
import org.lorbevex.evative.MyApp
import org.lorbevex.evative.ui.start.StartFragment

internal suspend fun progressCoroutine(fragment: StartFragment) {
    var totalSeconds = 0
    while (totalSeconds < 30) {
        totalSeconds++

        // After the progress bar is full, stop waiting as soon as startup reports ready.
        if (totalSeconds > 20 && MyApp.startup?.isReady() == true) break

        delay(500)
        if (totalSeconds <= 20) {
            val step = 5
            // Tick 4 sets 20, and tick 20 sets the full 100.
            val newProgress = step * totalSeconds
            fragment.binding!!.progressBar.setProgress(newProgress)
        }
    }
    // When the fragment is not visible, detachJob is left running and no ad is shown.
    if (fragment.isVisible) {
        if (fragment.detachJob.isActive) fragment.detachJob.cancel()
        fragment.binding!!.progressBar.progress = 100
        a_2.showInterstitial("splash_ad", fragment.requireActivity(), StartCallback(fragment, 0))
    }
}
