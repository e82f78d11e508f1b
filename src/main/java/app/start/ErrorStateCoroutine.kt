package app.start

import org.lorbevex.evative.ui.start.StartFragment
import ui.mods.ErrorDialogFragment
import ui.mods.ErrorState
import ui.mods.EventCollector
import ui.mods.IdleState

internal suspend fun errorStateCoroutine(fragment: StartFragment) {
    // IdleState first, so assigning ErrorState is a change even if ErrorState was already set.
    fragment.viewModel.mutableState.value = IdleState
    fragment.viewModel.mutableState.value = ErrorState
    ErrorDialogFragment().show(fragment.parentFragmentManager, "open_error_dialog")
    fragment.viewModel.state.collect(EventCollector(fragment, 1))
}
