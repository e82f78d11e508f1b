/*
 * Inflates the sub_control layout and keeps its root, title, subtitle and button, each looked up
 * once by id.
 */
package org.lorbevex.evative.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import org.lorbevex.evative.R

/** Binding of the `sub_control` layout. */
class SubControlBinding(val root: View, val title: TextView, val subtitle: TextView, val button: View) {
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater): SubControlBinding {
            // No parent is passed, so root is neither attached nor given parent layout params; the
            // caller adds it.
            val view = inflater.inflate(R.layout.sub_control, null, false)
            return SubControlBinding(
                view, view.findViewById(R.id.title), view.findViewById(R.id.subtitle), view.findViewById(R.id.button)
            )
        }
    }
}
