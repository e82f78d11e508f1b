/*
 * Lazily supplies the activity's view model store (kind 0), its creation extras (kind 1) or its
 * factory (other kinds), cast unchecked to T.
 */
package ui.mods

class FragmentViewModelSource<T>(
    private val fragment: ErrorDialogFragment,
    private val kind: Int
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): T = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    } as T
}
