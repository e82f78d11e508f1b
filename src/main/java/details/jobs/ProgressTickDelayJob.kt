/*
 * Works like progressDelayJob, but it restarts the animation while the bar is below max. At max,
 * it shows the apply status and hides loading, without counting runs or navigating.
 */
package details.jobs

import android.view.View
import android.widget.ProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.lorbevex.evative.R
import org.lorbevex.evative.ui.details.DetailsFragment

suspend fun progressTickDelayJob(delayMillis: Long, fragment: DetailsFragment, progressBar: ProgressBar, progressIncrement: Int) {
    delay(delayMillis)
    // The main dispatcher is needed because the bar and the binding are views.
    withContext(Dispatchers.Main) {
        val progress = progressBar.progress + progressIncrement
        fragment.setProgress(progress)
        if (progressBar.progress < progressBar.max) {
            fragment.restartProgressAnimation()
        } else {
            fragment.binding!!.statusText.text = fragment.getString(R.string.apply_mod_pe)
            fragment.binding!!.loadingView.visibility = View.INVISIBLE
        }
    }
}
