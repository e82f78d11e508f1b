// Stand-in for appcompat's MenuBuilder and MenuPresenter.Callback under other names.
package appmenu

typealias MenuContainer = androidx.appcompat.view.menu.MenuBuilder

typealias MenuCallback = androidx.appcompat.view.menu.MenuPresenter.Callback
