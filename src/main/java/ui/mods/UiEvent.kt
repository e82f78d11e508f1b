package ui.mods

/** Events of the error dialog, posted to the activity view model. */
interface UiEvent
object EventNone : UiEvent
object EventIdle : UiEvent
object EventRestart : UiEvent
object EventClose : UiEvent

typealias IdleState = EventIdle
typealias ErrorState = EventNone
typealias DialogState = UiEvent
typealias DialogReset = EventIdle
typealias DialogShown = EventNone
typealias DialogStay = EventRestart
typealias DialogClosed = EventClose
