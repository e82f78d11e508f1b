/*
 * Receives whether an ad was shown and navigates the fragment onward, chaining a kind-1 instance
 * to handle the fallback ad's result.
 */
package app.start

import androidx.appcompat.app.a_2
import org.lorbevex.evative.ui.start.StartFragment

/**
 * Any kind other than 0 behaves as kind 1.
 */
class StartCallback(
    private val fragment: StartFragment,
    private val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        // Kind 0 retries once through a_2.showAppOpenAd on false; kind 1 always navigates, ending retries.
        when (kind) {
            0 -> {
                if (shown) fragment.navigateNext()
                else a_2.showAppOpenAd("splash_ad", fragment.requireActivity(), StartCallback(fragment, 1))
            }
            else -> {
                fragment.navigateNext()
            }
        }
    }
}
