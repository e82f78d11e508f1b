/*
 * Routes flow values by kind. Kinds 0 and 1 pass UiEvents to the mods or start fragment's handler.
 * Kind 2 unwraps a DataState, and any other kind sends the value into a ProducerScope channel.
 */
package ui.mods

import androidx.fragment.app.Fragment
import datastore.DataFinalFailure
import datastore.DataReadFailure
import datastore.DataSnapshot
import datastore.DataState
import datastore.DataUninitialized
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import org.lorbevex.evative.ui.mods.ModsFragment
import org.lorbevex.evative.ui.start.StartFragment

class EventCollector(
    private val target: Any?,
    private val kind: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as ModsFragment).handleUiEvent(value as UiEvent)
            1 -> (target as StartFragment).handleUiEvent(value as UiEvent)
            // Each failure state rethrows its error, which ends the collection. Only a
            // DataSnapshot passes its value on to the target collector.
            2 -> when (val state = value as DataState) {
                is DataReadFailure -> throw state.error
                is DataFinalFailure -> throw state.error
                is DataSnapshot -> (target as FlowCollector<Any?>).emit(state.value)
                is DataUninitialized -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            else -> (target as ProducerScope<Any?>).send(value)
        }
    }
}

private fun Fragment.handleUiEvent(uiEvent: UiEvent) {
    when (uiEvent) {
        // DialogShown and DialogReset are set before the dialog opens and need no action.
        DialogShown, DialogReset -> {
        }

        // The current intent is read before finish, then relaunched, which restarts the activity
        // with the same extras.
        DialogStay -> {
            val intent = requireActivity().intent
            requireActivity().finish()
            startActivity(intent)
        }

        // DialogClosed only finishes the activity.
        DialogClosed -> requireActivity().finish()
    }
}
