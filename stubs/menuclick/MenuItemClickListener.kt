// Stand-in for an overflow menu's item click listener and the callback it reports to.
package menuclick

import android.view.MenuItem
import menumodel.MenuItemModel

interface MenuCallback {
    fun onItemClick(owner: Any?, item: MenuItemModel, target: Any?, index: Int)
}

class MenuItemClickListener(
    private val owner: Any?,
    private val item: MenuItemModel,
    private val target: Any?,
    private val callback: MenuCallback,
    private val index: Int
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        callback.onItemClick(owner, item, target, index)
        return true
    }
}
