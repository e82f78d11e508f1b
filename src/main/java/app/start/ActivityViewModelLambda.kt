/*
 * Hands the hosting activity's view model store, creation extras or provider factory to a lazy
 * view-model lookup, chosen by kind.
 */
package app.start

import org.lorbevex.evative.ui.start.StartFragment

class ActivityViewModelLambda(
    private val fragment: StartFragment,
    private val kind: Int
) : Function0<Any> {
    /**
     * Any kind other than 0 or 1 yields the factory.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
