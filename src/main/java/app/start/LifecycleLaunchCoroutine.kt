package app.start

import androidx.lifecycle.whenStarted
import org.lorbevex.evative.ui.start.StartFragment

internal suspend fun lifecycleLaunchCoroutine(fragment: StartFragment) {
    // Suspends while below STARTED and is cancelled when the lifecycle is destroyed.
    fragment.lifecycle.whenStarted {
        adInitCoroutine(fragment)
    }
}
