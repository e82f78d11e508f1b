package app.ui.actions

import androidx.fragment.app.Fragment
import network.newRequestQueue

/**
 * A lazy initializer shared by several fragments; kind picks what it produces. Kind 0 reads the
 * onModClick argument, any other kind creates the fragment's request queue.
 */
class DeferredAction(val owner: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (owner as Fragment).requireArguments().getBoolean("onModClick")
        else -> newRequestQueue((owner as Fragment).requireContext())
    }
}
