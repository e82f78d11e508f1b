/*
 * Provides a callable whose result depends on a fixed kind. Kind 0 returns Unit, 1 the Firebase
 * Analytics instance and 2 the Remote Config instance. Kind 3 sets a flag false, and any other
 * kind returns the current time in milliseconds.
 */
package app.billing

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Shared provider; [kind] selects the value produced on each invoke. */
class InitAction(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> Unit
        1 -> Firebase.analytics
        2 -> FirebaseRemoteConfig.getInstance()
        3 -> {
            androidx.appcompat.app.a_2.adsEnabled = false
            Unit
        }
        else -> System.currentTimeMillis()
    }
}
