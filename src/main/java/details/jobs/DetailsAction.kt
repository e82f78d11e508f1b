/*
 * Runs as a no-argument callback on a DetailsFragment, choosing between resetting the progress
 * display and navigating to the redirect destination based on whether the remote ad URL is empty.
 * Type 0 ends by starting the progress animation, and every other type ends by restarting it.
 * DetailsMenuAction passes it as the fallback action: type 1 for the ad label and 0 for retry.
 */
package details.jobs

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.selleza.config.ModsRemoteConfig
import org.lorbevex.evative.R
import org.lorbevex.evative.ui.details.DetailsFragment

class DetailsAction(private val fragment: DetailsFragment, private val type: Int) : () -> Unit {

    override fun invoke() {
        when(type){
            0 -> with(fragment){
                if (ModsRemoteConfig.adUrl.isEmpty()) {
                    // Reset progress
                    setProgress(0)
                    showPlaceholderText()
                    startProgressAnimation()
                } else {
                    // A non-empty adUrl sends both types to the same redirect destination with
                    // onModClick set to false.
                    val bundle = Bundle()
                    bundle.putBoolean("onModClick", false)
                    findNavController().navigate(R.id.navigation_redirect_it, bundle)
                }
            }
            else -> with(fragment){
                if (ModsRemoteConfig.adUrl.isEmpty()) {
                    // Reset progress
                    setProgress(0)
                    showPlaceholderText()
                    restartProgressAnimation()
                } else {
                    val bundle = Bundle()
                    bundle.putBoolean("onModClick", false)
                    findNavController().navigate(R.id.navigation_redirect_it, bundle)
                }
            }
        }
    }
}
