/*
 * Runs the same collector that ErrorResponseHandler launches, so the error dialog behaves the same
 * from either path.
 */
package modlist

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.lorbevex.evative.ui.mods.ModsFragment
import ui.mods.errorDialogCollector

/** Opens the error dialog and handles its events. */
class ModsLoader(
    private val fragment: ModsFragment,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Builds the collector for the fragment and runs it in the given scope, suspending until it
     * returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = errorDialogCollector(fragment)(scope)
}
