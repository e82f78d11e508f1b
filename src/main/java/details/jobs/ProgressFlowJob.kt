/*
 * Feeds each view model state into a type-3 ProgressCollector, suspending while collecting.
 */
package details.jobs

import org.lorbevex.evative.ui.details.DetailsFragment

suspend fun progressFlowJob(fragment: DetailsFragment) {
    val flow = fragment.detailsViewModel.state
    flow.collect(ProgressCollector(fragment, 3))
}
