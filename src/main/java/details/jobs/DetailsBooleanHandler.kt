/*
 * Handles a Boolean callback on a DetailsFragment by ignoring the flag and picking a progress step
 * from type: 0 and 1 start the view model animation, 2 resets progress and restarts the animation,
 * and any other type resets progress and starts it.
 */
package details.jobs

import org.lorbevex.evative.ui.details.DetailsFragment

@Suppress("LocalVariableName")
class DetailsBooleanHandler(private val fragment: DetailsFragment, private val type: Int) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        when(type){
            0 -> with(fragment) { detailsViewModel.startProgressAnimation() }
            1 -> with(fragment) {
                detailsViewModel.startProgressAnimation()
                return
            }
            2 -> with(fragment){
                setProgress(0)
                showPlaceholderText()
                restartProgressAnimation()
                return
            }
            else -> with(fragment){
                setProgress(0)
                showPlaceholderText()
                startProgressAnimation()
                return
            }
        }
    }
}
