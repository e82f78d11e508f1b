/*
 * Records the most recently started or resumed activity. When an observed lifecycle reaches
 * ON_RESUME, it shows an "on_resume" interstitial over that activity, but only if the activity is
 * a MainActivity and resumeHandled is unset. The interstitial's result goes to ResultHandler kind
 * 0, which reads currentActivity back from this tracker, so the field must still hold an activity
 * when that callback runs.
 */
package app.ads.callbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.a_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import org.lorbevex.evative.ui.MainActivity

class ActivityTracker : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    var currentActivity: Activity? = null
    /**
     * Kept in the companion, so one flag is shared by every tracker instance; this class only
     * reads it.
     */
    companion object { var resumeHandled = false }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) { currentActivity = activity }
    override fun onActivityResumed(activity: Activity) { currentActivity = activity }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val activity = currentActivity
        // Both the type check and the exact name comparison must pass before the ad is shown.
        if (activity != null && !resumeHandled && activity is MainActivity &&
            activity.localClassName == "org.lorbevex.evative.ui.MainActivity") {
            a_2.showInterstitial("on_resume", activity, ResultHandler(this, 0))
        }
    }
}
