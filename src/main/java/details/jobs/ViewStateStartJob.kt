/*
 * Each time the fragment reaches RESUMED, this resets and then shows the dialog state and opens an
 * error dialog. It then routes dialog events to a type-2 collector, and that collection is
 * cancelled when the lifecycle drops below RESUMED.
 */
package details.jobs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.lorbevex.evative.ui.details.DetailsFragment
import ui.mods.DialogReset
import ui.mods.DialogShown
import ui.mods.ErrorDialogFragment

suspend fun viewStateStartJob(fragment: DetailsFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        val state = fragment.viewModel
        state.mutableDialogState.value = DialogReset
        state.mutableDialogState.value = DialogShown
        ErrorDialogFragment().show(fragment.parentFragmentManager, "open_error_dialog")
        state.dialogState.collect(ProgressCollector(fragment, 2))
    }
}
