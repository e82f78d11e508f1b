package main

import model.ModInfo

/** The details screen's session: the mod chosen on the list. */
object Session {
    val item: ModInfo? get() = state.FlagHolder.currentMod
    var isOpen: Boolean = false
    var pending: Any? = null
}
