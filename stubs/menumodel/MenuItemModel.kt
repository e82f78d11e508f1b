// Stand-in for an overflow menu item and its action.
package menumodel

class MenuItemModel(val action: Action) {
    interface Action {
        fun title(target: Any?): Any?
    }
}
