// Stand-in for appcompat's AppCompatDelegateImpl (package-private in the real library) and its PanelFeatureState (E_2).
package androidx.appcompat.app

import android.view.Menu
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder

class E_2(@JvmField val a: Int) {
    @JvmField
    var h: MenuBuilder? = null

    @JvmField
    var isOpen = false
}

class F_2(@JvmField val n: Window) {
    @JvmField
    var H = false

    @JvmField
    var S = false

    @JvmField
    var N_3: Array<E_2?> = arrayOfNulls(0)

    // callOnPanelClosed
    fun r(featureId: Int, panel: E_2?, menu: Menu?) {
        // Unlike appcompat, a null menu is not taken from the panel, nor is panel.isOpen checked.
        if (!S && menu != null) {
            n.callback?.onPanelClosed(featureId, menu)
        }
    }

    // closePanel
    fun t(panel: E_2, doCallback: Boolean) {
        if (doCallback && panel.a == 0) {
            r(panel.a, panel, panel.h)
        }
        panel.isOpen = false
    }

    // checkCloseActionMenu
    fun s(menu: MenuBuilder) {
        if (!S) {
            n.callback?.onPanelClosed(108, menu)
        }
    }
}
