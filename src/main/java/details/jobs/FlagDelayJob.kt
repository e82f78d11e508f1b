/*
 * Waits 300 milliseconds, then sets DetailsFragment.firstLaunch to true.
 */
package details.jobs

import kotlinx.coroutines.delay
import org.lorbevex.evative.ui.details.DetailsFragment

suspend fun flagDelayJob() {
    delay(3 * 100L)
    DetailsFragment.firstLaunch = true
}
