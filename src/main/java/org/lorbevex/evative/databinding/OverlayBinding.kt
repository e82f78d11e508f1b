/*
 * Holds the overlay layout's root and three views, found by id once in bind; a missing id yields
 * null, which the non-null parameters reject.
 */
package org.lorbevex.evative.databinding

import android.view.View
import android.widget.TextView
import org.lorbevex.evative.R

/** Binding of the `overlay` layout. */
class OverlayBinding(val root: View, val button: View, val priceText: TextView, val actionButton: View) {
    companion object {
        @JvmStatic fun bind(view: View) = OverlayBinding(
            view, view.findViewById(R.id.button), view.findViewById(R.id.priceText), view.findViewById(R.id.actionButton)
        )
    }
}
