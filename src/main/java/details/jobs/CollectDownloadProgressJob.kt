/*
 * Feeds each view model progress pair into a type-1 ProgressCollector, suspending while
 * collecting.
 */
package details.jobs

import org.lorbevex.evative.ui.details.DetailsFragment

suspend fun collectDownloadProgressJob(fragment: DetailsFragment) {
    val viewModel = fragment.detailsViewModel
    viewModel.progress.collect(ProgressCollector(fragment, 1))
}
