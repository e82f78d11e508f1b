/*
 * Click listener for a DetailsFragment whose type picks the effect: 0 opens the remote ad URL with
 * ACTION_VIEW, 1 navigates up, and any other type forwards the clicked view to DetailsMenuAction
 * type 0, which acts on the view's label text.
 */
package details.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.selleza.config.ModsRemoteConfig
import kotlinx.coroutines.launch
import org.lorbevex.evative.ui.details.DetailsFragment

class DetailsClickListener(private val fragment: DetailsFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type){
            0 -> with(fragment) {
                if (ModsRemoteConfig.adUrl.isEmpty()) {
                    // An empty URL and a failed launch both end in the same short toast.
                    Toast.makeText(requireContext(), "An error has occur", Toast.LENGTH_SHORT)
                        .show()
                    return@with
                }
                try {
                    val browserIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(ModsRemoteConfig.adUrl))
                    startActivity(browserIntent)
                } catch (ignored: Exception) {
                    Toast.makeText(requireContext(), "An error has occur", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            1 -> with(fragment) {
                run { findNavController().navigateUp() }
            }
            else -> with(fragment) {
                val menuAction = DetailsMenuAction(v, this, 0)
                // The shared firstLaunch flag is cleared before the action runs, so further clicks
                // do nothing until the flag is true again; flagDelayJob then runs in the
                // fragment's lifecycle scope.
                if (DetailsFragment.firstLaunch) {
                    DetailsFragment.firstLaunch = false
                    menuAction.invoke()
                    lifecycleScope.launch {
                        flagDelayJob()
                    }
                }
            }
        }
    }
}
