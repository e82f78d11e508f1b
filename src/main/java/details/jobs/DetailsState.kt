package details.jobs

/** The action button's states (ProgressCollector kind 3). */
sealed class DetailsState
object StateIdle : DetailsState()
object StateQueued : DetailsState()
object StateFirstPhase : DetailsState()
object StateSecondPhase : DetailsState()
object StateCompleted : DetailsState()

/** The last action asked on the details screen. */
object RestartRequested
object RetryRequested
object OpenRequested

typealias ResultCallback = (Any?) -> Unit

/** Starts a download each time a file is chosen. */
class ObserveDetailsJob(private val fragment: org.lorbevex.evative.ui.details.DetailsFragment) {
    suspend fun run() {
        app.shared.FlagHolder.downloadRequested.collect(ProgressCollector(fragment, 4))
    }
}
