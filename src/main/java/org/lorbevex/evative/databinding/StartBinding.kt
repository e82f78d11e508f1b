/*
 * Holds the start layout's root, message text and progress bar, the last found by id
 * start_progress; bind looks each view up once.
 */
package org.lorbevex.evative.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import org.lorbevex.evative.R

/** Binding of the `start` layout. */
class StartBinding(val root: View, val message: TextView, val progressBar: ProgressBar) {
    companion object {
        @JvmStatic fun bind(view: View) =
            StartBinding(view, view.findViewById(R.id.message), view.findViewById(R.id.start_progress))
    }
}
