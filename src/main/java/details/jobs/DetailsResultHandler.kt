/*
 * Handles a result in one of three ways chosen by type, with value and fragment cast to whatever
 * that type expects. Type 0 receives a Boolean from the rewarded download flow, type 1 forwards a
 * result at most once, and any other type opens the details screen for a ModInfo from the mods
 * list.
 */
package details.jobs

import androidx.navigation.fragment.findNavController
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import model.ModInfo
import state.FlagHolder
import org.lorbevex.evative.R
import org.lorbevex.evative.ui.details.DetailsFragment
import org.lorbevex.evative.ui.mods.ModsFragment

@Suppress("NAME_SHADOWING")
class DetailsResultHandler(private val type: Int,
                           private val value: Any,
                           private val fragment: Any) : (Any?) -> Unit
{

    override fun invoke(it: Any?) {
        when(type){
            0 -> with(fragment as DetailsFragment){
                val started = it as Boolean
                if (started) {
                    // A true result with no reward earned does nothing.
                    if ((value as Ref.BooleanRef).element) {
                        detailsViewModel.startProgressAnimation()
                    }
                } else {
                    // A false result runs showInterstitial with handler type 0.
                    androidx.appcompat.app.a_2.showInterstitial("on_action", requireActivity(), DetailsBooleanHandler(this, 0))
                }
            }
            1 -> with(fragment as ResultCallback){
                val completed = value as AtomicBoolean
                // getAndSet(true) lets only the first call through; for example, when two results
                // arrive for the same AtomicBoolean, only the first is forwarded and the second is
                // dropped.
                if (!completed.getAndSet(true)) {
                    invoke(it)
                }
            }
            else -> with(value as ModInfo){
                val fragment = fragment as ModsFragment
                FlagHolder.currentMod = this
                fragment.findNavController().navigate(R.id.navigation_details)
            }
        }
    }
}
