// Stand-in for appcompat's MenuPopupHelper: shows a popup menu's items in a real PopupMenu at the anchor.
package menu

import android.content.Context
import android.view.View
import android.widget.PopupMenu

class MenuPopupHelper(private val context: Context, private val menu: PopupMenuModel) {
    @JvmField
    var mAnchorView: View? = null

    private var popup: PopupMenu? = null

    fun isShowing(): Boolean = popup != null

    fun showPopup(xOffset: Int, yOffset: Int, useOffsets: Boolean, showTitle: Boolean) {
        val shown = PopupMenu(context, mAnchorView!!)
        menu.items.forEachIndexed { index, item ->
            shown.menu.add(0, index, index, item.title).setOnMenuItemClickListener(item.clickListener)
        }
        shown.setOnDismissListener { popup = null }
        popup = shown
        shown.show()
    }
}
