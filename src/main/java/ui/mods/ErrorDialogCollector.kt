package ui.mods

import kotlinx.coroutines.CoroutineScope
import org.lorbevex.evative.ui.mods.ModsFragment

/**
 * The flag moves through DialogReset to DialogShown before the dialog opens, so only a later button
 * click changes it.
 */
fun errorDialogCollector(fragment: ModsFragment): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.flag.value = DialogReset
    fragment.viewModel.flag.value = DialogShown
    ErrorDialogFragment().show(fragment.parentFragmentManager, "open_error_dialog")
    fragment.viewModel.events.collect(EventCollector(fragment, 0))
}
