// Stand-in for an overflow menu's context: the owner and the target its items act on.
package menus

class MenuContext(val owner: Any?, val target: Any?)
