// Stand-in for the view-binding lookup helper (ViewBindings.findChildViewById, arguments swapped) and an SDK log helper.
package views

import android.util.Log
import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /** The first view with [id] below [root], searching its children in order; null if none. */
    fun findChildViewById(id: Int, root: View): View? {
        if (root !is ViewGroup) return null
        for (index in 0 until root.childCount) {
            val view = root.getChildAt(index).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }

    fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
