// Stand-in for an SDK list dialog: its items, the current one, and the popup that lists them.
package listdialog

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow

class ListDialogFragment(context: Context, val items: List<Any?>) {
    var currentItem: Any? = null

    val popup = ListPopupWindow(context).apply {
        setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, items))
    }
}
