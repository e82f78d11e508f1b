package details

import androidx.lifecycle.ViewModel
import details.jobs.DetailsState
import details.jobs.RestartRequested
import details.jobs.StateFirstPhase
import details.jobs.StateIdle
import details.jobs.StateSecondPhase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** The details screen's state: the action stream, the download's progress and its result. */
class DetailsViewModel : ViewModel() {
    /** Replays the last state to a re-created view; every [startProgressAnimation] is delivered. */
    val state = MutableSharedFlow<DetailsState>(replay = 1)
    val requests = MutableStateFlow<Any?>(null)
    val actionState = MutableStateFlow<Any?>(null)
    /** 0 until a download ends, then its File, or null when it failed. */
    val downloadResult = MutableStateFlow<Any?>(0)
    val file get() = downloadResult
    val progress = MutableStateFlow(Pair(0L, 0L))

    /** The first view starts idle; a view re-created after the Ad step's redirect runs the restart. */
    fun load() {
        if (state.replayCache.isEmpty()) state.tryEmit(StateIdle)
        else if (actionState.value == RestartRequested) state.tryEmit(StateFirstPhase)
    }

    fun startProgressAnimation() {
        state.tryEmit(StateSecondPhase)
    }
}

/** Marker posted to [DetailsViewModel.requests]. */
object LoadRequest

/** The pages whose error dialog the activity view model tells apart. */
object DetailsLoading
object DetailsRetrying
object DetailsFailed

object BoxedNumber {
    val DETAILS: Any = DetailsRetrying
}
