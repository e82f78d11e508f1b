/*
 * Builds a non-cancelable error dialog from a layout and wires its buttons according to the shared
 * MainViewModel's detailsState. Each button click goes through DialogButtonListener, which sets
 * the view model flag and dismisses the dialog, so the flag is the dialog's only result. The view
 * model's store, factory and extras come from FragmentViewModelSource.
 */
package ui.mods

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import details.DetailsFailed
import details.DetailsLoading
import details.DetailsRetrying
import org.lorbevex.evative.R
import main.MainViewModel

class ErrorDialogFragment : DialogFragment() {

    /**
     * The store, factory and extras all come from the activity, so this MainViewModel is the
     * activity's instance, not one private to the dialog.
     */
    val viewModel by ViewModelLazy(
        MainViewModel::class,
        FragmentViewModelSource(this, 0),
        FragmentViewModelSource(this, 2),
        FragmentViewModelSource(this, 1),
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = layoutInflater.inflate(R.layout.dialog_error_details, null, false)
        // Fails fast, naming the resource, when a required view id is absent from the inflated
        // layout.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
        )
        val btnDefault: TextView =
            rootView.findViewById<TextView>(R.id.dialog_error_details_btn_default)
                ?: missingView(R.id.dialog_error_details_btn_default)
        val btnRetry: TextView =
            rootView.findViewById<TextView>(R.id.dialog_error_details_btn_retry)
                ?: missingView(R.id.dialog_error_details_btn_retry)
        // The close button is only checked for presence; no listener is attached to it here.
        if (rootView.findViewById<TextView>(R.id.dialog_error_details_btn_close) == null) {
            missingView(R.id.dialog_error_details_btn_close)
        }
        // The layout root must be a ConstraintLayout, or this cast throws.
        val layout = rootView as ConstraintLayout
        // Because the dialog is not cancelable, back presses and outside taps do not close it, so
        // only a button sets the flag.
        val dialog = AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setView(layout)
            .create()
        when (viewModel.detailsState) {
            // While loading or retrying, the default button posts DialogStay (kind 0) and the
            // retry button posts DialogClosed (kind 1).
            DetailsLoading, DetailsRetrying -> {
                btnDefault.setOnClickListener(DialogButtonListener(this, dialog, 0))
                btnRetry.setOnClickListener(DialogButtonListener(this, dialog, 1))
            }
            // In the failed state, retry is hidden and unwired, and the default button is
            // relabelled Retry with kind 2, which DialogButtonListener maps to DialogStay.
            DetailsFailed -> {
                btnRetry.visibility = View.GONE
                btnRetry.setOnClickListener(null)
                btnDefault.text = getString(R.string.retry)
                btnDefault.setOnClickListener(DialogButtonListener(this, dialog, 2))
            }
        }
        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_8_white)
        return dialog
    }
}
