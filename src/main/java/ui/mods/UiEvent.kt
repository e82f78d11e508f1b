package ui.mods

/** Events of the error dialog, posted to the activity view model. */
interface UiEvent
object DialogShown : UiEvent
object DialogReset : UiEvent
object DialogStay : UiEvent
object DialogClosed : UiEvent
