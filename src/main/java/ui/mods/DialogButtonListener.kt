/*
 * Posts a UiEvent chosen by kind to the shared view model flag, then dismisses the dialog. Only
 * kind 1 yields DialogClosed; every other kind yields DialogStay.
 */
package ui.mods

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogButtonListener(
    private val fragment: ErrorDialogFragment,
    private val dialog: AlertDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val flag: UiEvent = when (kind) {
            0 -> DialogStay
            1 -> DialogClosed
            else -> DialogStay
        }
        fragment.viewModel.flag.value = flag
        dialog.dismiss()
    }

}
