// Stand-in for an SDK helper that selects an item in a list dialog's popup.
package selection

import listdialog.ListDialogFragment

object SelectionUtils {
    fun applySelection(fragment: ListDialogFragment, item: Any) {
        fragment.popup.setSelection(fragment.items.indexOf(item))
    }
}
