package main

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ui.mods.DialogReset
import ui.mods.UiEvent

/**
 * The activity's view model. Each screen records its page here, and the error dialog posts its
 * button events to [flag], which the screen that opened it collects.
 */
class MainViewModel : ViewModel() {
    /** The page now showing: LifecycleLaunchCoroutine.START, JobKind.MODS or BoxedNumber.DETAILS. */
    var page: Any? = null
    var kind: Any?
        get() = page
        set(value) { page = value }
    var jobKind: Any?
        get() = page
        set(value) { page = value }
    val detailsState: Any? get() = page

    val flag = MutableStateFlow<UiEvent>(DialogReset)
    val mutableState get() = flag
    val mutableDialogState get() = flag
    val events: Flow<UiEvent> get() = flag
    val state: Flow<UiEvent> get() = flag
    val dialogState: Flow<UiEvent> get() = flag
}
