/*
 * After a delay, advances the fragment's progress by progressIncrement on the main thread. It then
 * either continues the animation or, once the bar reaches its max, finishes the run with the ad
 * status and hides the loading view. Each finished run raises RunCounter.completedCount.
 */
package details.jobs

import android.view.View
import android.widget.ProgressBar
import androidx.navigation.fragment.findNavController
import app.counters.RunCounter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.lorbevex.evative.R
import org.lorbevex.evative.ui.details.DetailsFragment

suspend fun progressDelayJob(delayMillis: Long, fragment: DetailsFragment, progressBar: ProgressBar, progressIncrement: Int) {
    delay(delayMillis)
    withContext(Dispatchers.Main) {
        val progress = progressBar.progress + progressIncrement
        fragment.setProgress(progress)
        // The bar is read again after setProgress rather than using the computed sum; for example,
        // 90 of 100 with an increment of 10 takes the finishing branch.
        if (progressBar.progress < progressBar.max) {
            fragment.startProgressAnimation()
        } else {
            // Every second completed run opens the back dialog.
            RunCounter.completedCount++
            if (RunCounter.completedCount % 2 == 0) {
                fragment.findNavController().navigate(R.id.action_detailsFragment_to_back_dialog_destination, null, null)
            }
            fragment.binding!!.statusText.text = fragment.getString(R.string.ad)
            fragment.binding!!.loadingView.visibility = View.INVISIBLE
        }
    }
}
