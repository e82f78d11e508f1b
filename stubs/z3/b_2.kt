// Stand-in for the view-binding lookup helper under its obfuscated name.
package z3

import android.view.View
import views.ViewUtils

object b_2 {
    @Suppress("UNCHECKED_CAST")
    fun <T : View> V(id: Int, root: View): T? = ViewUtils.findChildViewById(id, root) as T?
}
