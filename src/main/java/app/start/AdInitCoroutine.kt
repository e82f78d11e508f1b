package app.start

import androidx.appcompat.app.a_2
import kotlinx.coroutines.delay
import org.lorbevex.evative.ui.start.StartFragment

/**
 * Suspends without end while a_2.adsEnabled stays null; only cancellation stops it then.
 */
internal suspend fun adInitCoroutine(fragment: StartFragment) {
    // Poll until the value is set, then allow automatic navigation.
    while (a_2.adsEnabled == null) { delay(110); }
    fragment.autoNavigate = true
}
