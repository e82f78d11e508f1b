/*
 * Shows loading messages each time the fragment reaches STARTED, and cancels that work whenever it
 * drops below.
 */
package app.start

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.lorbevex.evative.ui.start.StartFragment

internal suspend fun lifecycleCoroutine(fragment: StartFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.showLoadingMessages()
    }
}
