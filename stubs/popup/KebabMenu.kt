// Stand-in for appcompat's PopupMenu as renamed here (its data is the popup helper, or a clicked holder's menu data).
package popup

import android.content.Context
import android.view.View
import menu.MenuPopupHelper
import menu.PopupMenuModel

class KebabMenu(context: Context, anchor: View) {
    val menu = PopupMenuModel()

    var data: Any? = MenuPopupHelper(context, menu).apply { mAnchorView = anchor }
}
