// Stand-in for appcompat's MenuBuilder as renamed here: the items of a popup menu.
package menu

import android.view.MenuItem

class PopupMenuModel {
    val items = ArrayList<Item>()

    fun addItem(group: Int, id: Int, order: Int, title: CharSequence): Item = Item(title).also { items.add(it) }

    class Item(val title: CharSequence) {
        var clickListener: MenuItem.OnMenuItemClickListener? = null
    }
}
