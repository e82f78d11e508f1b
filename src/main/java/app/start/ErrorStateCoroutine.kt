package app.start

import org.lorbevex.evative.ui.start.StartFragment
import ui.mods.ErrorDialogFragment
import ui.mods.DialogShown
import ui.mods.EventCollector
import ui.mods.DialogReset

internal suspend fun errorStateCoroutine(fragment: StartFragment) {
    // DialogReset first, so assigning DialogShown is a change even if DialogShown was already set.
    fragment.viewModel.mutableState.value = DialogReset
    fragment.viewModel.mutableState.value = DialogShown
    ErrorDialogFragment().show(fragment.parentFragmentManager, "open_error_dialog")
    fragment.viewModel.state.collect(EventCollector(fragment, 1))
}
