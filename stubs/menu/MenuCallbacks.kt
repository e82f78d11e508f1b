// Stand-in for appcompat's MenuBuilder and its callbacks.
package menu

import android.view.MenuItem

typealias MenuBuilder = androidx.appcompat.view.menu.MenuBuilder

typealias PresenterCallback = androidx.appcompat.view.menu.MenuPresenter.Callback

interface MenuCallback {
    fun onMenuItemSelected(menu: MenuBuilder?, item: MenuItem?): Boolean
    fun onMenuModeChange(menu: MenuBuilder?)
}
