/*
 * Shows a Material alert dialog that lists the files of `Session.item` in a `RecyclerView`, with a
 * dismiss text that closes it. `onCreateDialog` inflates `dialog_custom`, checks that the required
 * views exist, keeps them in `binding`, then builds the dialog around the root view.
 * `styleItemView` is a companion helper that gives a `FileViewHolder` label a fixed size and
 * background. The dialog must only be created while `Session.item` is set, and `onDestroy` drops
 * the stored binding.
 */
package org.lorbevex.evative.ui.files

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import callbacks.DialogCallback
import com.cleveradssolutions.adapters.exchange.rendering.sdk.b_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fileslist.FileViewHolder
import fileslist.FilesAdapter
import main.Session
import org.lorbevex.evative.R

class FilesDialog : DialogFragment() {

	companion object {

		/**
		 * Uses no instance state, so it can be called without a dialog instance.
		 */
		fun styleItemView(holder: FileViewHolder) {

			val binding = holder.binding

			binding.label.setBackgroundResource(R.drawable.button_primary_color_shape)
			binding.label.apply {
				textSize = 14.0f
				typeface = Typeface.DEFAULT
			}
			// Convert the button size from dp to pixels
			val density = ((binding).root as ConstraintLayout).context.resources.displayMetrics.density
			val w = 200
			// Adding 0.5 before truncating rounds to the nearest pixel: at a density of 2.625, 200
			// dp gives 525.5, stored as 525, and 60 dp gives 158.
			binding.label.layoutParams.width = (w * density + 0.5f).toInt()
			val h = 60
			binding.label.layoutParams.height = (h * density + 0.5f).toInt()

		}
	}

	var binding: b_2? = null

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The dialog returned by the superclass is ignored; the builder below makes the one that
		// is shown.
		super.onCreateDialog(savedInstanceState)

		// There is no parent yet, so the root view's own layout attributes are not applied until
		// the dialog sets the view.
		val rootView = layoutInflater.inflate(R.layout.dialog_custom, null, false)

		// Each required view is looked up; the id of the first missing one is reported
		var missingId = R.id.files_recycler
		val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.files_recycler)
		if (recyclerView != null) {
			missingId = R.id.files_dismiss
			val dismissText = ViewBindings.findChildViewById<TextView>(rootView, R.id.files_dismiss)
			if (dismissText != null) {
				missingId = R.id.files_title
				// `files_title` is only checked for presence; it is not kept in the binding.
				if (ViewBindings.findChildViewById<TextView>(rootView, R.id.files_title) != null) {

					this.binding = b_2(3, rootView as ConstraintLayout, recyclerView, dismissText)

					val builder = MaterialAlertDialogBuilder(requireActivity())

					builder.apply {
						// Lets the back key dismiss the dialog.
						setCancelable(true)
						setView(binding!!.c as ConstraintLayout)
					}

					val dialog = builder.create()

					val binding = binding!!

					with(binding.d as RecyclerView) {
						layoutManager = LinearLayoutManager(requireContext())

						// Throws `NullPointerException` if no item is set when the dialog is
						// created.
						val item = Session.item!!

						val view = DialogCallback(this@FilesDialog, 5)

						adapter = FilesAdapter(item.files, view)
					}

					(binding.f as TextView).setOnClickListener {
						dialog.dismiss()
					}

					return dialog
				}
			}
		}
		// The same lookup pattern as above: this is reached only when a required view is missing.
		val resourceName = rootView.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun onDestroy() {
		// Cleared after the superclass has finished destroying the fragment.
		super.onDestroy()
		// Release the view binding
		binding = null
	}
}
