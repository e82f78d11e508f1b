// Stand-in for androidx.viewbinding's ViewBindings (the view-binding runtime is not on Maven Central).
package androidx.viewbinding

import android.view.View
import android.view.ViewGroup

object ViewBindings {
    /** The first view with [id] below [rootView], searching its children in order; null if none. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (index in 0 until rootView.childCount) {
            val view = rootView.getChildAt(index).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }
}
