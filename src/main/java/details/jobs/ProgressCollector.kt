/*
 * Turns values from several flows into updates of the details screen, with collectorType choosing
 * how each value is read: 0 a download result, 1 a (done, total) progress pair, 2 a dialog event,
 * 3 a screen state, and any other number a download request flag. The request branch starts
 * downloadAndSaveMod, which in turn collects progress through a type-1 instance.
 * FlagHolder.isDownloading is the shared guard: it is set when a download starts and cleared on a
 * null result or when progress completes.
 */
package details.jobs

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.billing.Billing
import app.selleza.config.ModsRemoteConfig
import app.shared.FlagHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.lorbevex.evative.R
import org.lorbevex.evative.ui.details.DetailsFragment
import ui.mods.DialogClosed
import ui.mods.DialogReset
import ui.mods.DialogShown
import ui.mods.UiEvent
import ui.mods.DialogStay

class ProgressCollector(
    val fragment: DetailsFragment,
    val collectorType: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (collectorType) {
            0 -> {
                // A null result means the download failed; 0 leaves the screen unchanged, and any
                // other value ends the loading view.
                if (value == null) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.download_error), Toast.LENGTH_SHORT).show()
                    fragment.binding!!.loadingView.visibility = View.INVISIBLE
                    fragment.binding!!.statusText.text = fragment.getString(R.string.try_again)
                    FlagHolder.isDownloading = false
                } else if (value != 0) {
                    if (fragment.binding != null) {
                        fragment.binding!!.loadingView.visibility = View.INVISIBLE
                        fragment.binding!!.statusText.text = fragment.getString(R.string.add_minecraft_mods)
                    }
                }
            }
            1 -> {
                val progressPair = value as Pair<Long, Long>
                handleProgress(progressPair)
            }
            // Only DialogClosed acts, by navigating up; the other events are ignored.
            2 -> when (value as UiEvent) {
                DialogShown, DialogStay, DialogReset -> {}
                DialogClosed -> fragment.findNavController().navigateUp()
            }
            3 -> when (value as DetailsState) {
                StateIdle -> {
                    with(Billing) {
                        // The subscription caption shows only when a subscription product exists
                        // and the billing state is known and false; a null or true state falls
                        // through to the ad caption.
                        if (ModsRemoteConfig.hasSubProduct && subStateFlow.value != null &&
                            subStateFlow.value == false
                        ) {
                            fragment.binding!!.captionText.text = fragment.getString(R.string.caption_sub)
                        } else {
                            fragment.binding!!.captionText.text = fragment.getString(R.string.caption_ad)
                        }
                    }

                    fragment.binding!!.captionText.visibility = View.VISIBLE
                    fragment.binding!!.statusText.setText(R.string.action_download)
                }
                StateQueued -> fragment.binding!!.statusText.text = fragment.getString(R.string.try_again)
                StateFirstPhase -> {
                    fragment.binding!!.statusText.text = fragment.getString(R.string.add_minecraft_mods)
                    fragment.setProgress(0)
                    fragment.showPlaceholderText()
                    fragment.restartProgressAnimation()
                }
                StateSecondPhase -> {
                    fragment.binding!!.statusText.text = fragment.getString(R.string.apply_mod_pe)
                    fragment.setProgress(0)
                    fragment.showPlaceholderText()
                    fragment.startProgressAnimation()
                }
                StateCompleted -> fragment.binding!!.statusText.text = fragment.getString(R.string.ad)
            }
            else -> {
                // A true flag starts a download only when none is running and a mod is selected;
                // downloadRequested is then set back to false, so the request counts as handled.
                val shouldDownload = value as Boolean
                if (shouldDownload && !FlagHolder.isDownloading && FlagHolder.selectedMod != null) {
                    FlagHolder.isDownloading = true
                    fragment.showPlaceholderText()
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        downloadAndSaveMod(fragment)
                    }
                    FlagHolder.downloadRequested.value = false
                }
            }
        }
    }

    suspend fun handleProgress(progressPair: Pair<Long, Long>) {
        // The (0, 0) pair is skipped, so 0/0 is never computed, and the binding check drops
        // updates once the view is gone.
        if (progressPair != Pair(0L, 0L) && fragment.binding != null) {
            // Float division, then truncation: 512 of 2048 gives 25.0, so 25.
            fragment.setProgress(((progressPair.first.toFloat() / progressPair.second) * 100).toInt())
            // Equal counts mean the download is complete, so the downloading guard is cleared
            // before the fragment's observeState is called.
            if (progressPair.first == progressPair.second) {
                FlagHolder.isDownloading = false
                fragment.observeState()
            }
        }
    }
}
