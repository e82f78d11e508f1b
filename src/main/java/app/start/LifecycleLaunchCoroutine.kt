package app.start

import androidx.lifecycle.whenStarted
import details.DetailsLoading
import org.lorbevex.evative.ui.start.StartFragment

internal suspend fun lifecycleLaunchCoroutine(fragment: StartFragment) {
    // Suspends while below STARTED and is cancelled when the lifecycle is destroyed.
    fragment.lifecycle.whenStarted {
        adInitCoroutine(fragment)
    }
}

/** The start screen's page in the activity view model. */
object LifecycleLaunchCoroutine {
    val START: Any = DetailsLoading
}
