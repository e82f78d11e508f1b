/*
 * Handles clicks from the mods list. Kind 0 opens the details for a clicked mod. Any other kind
 * treats the value as an AdItem and opens its url with ACTION_VIEW, which throws if no activity
 * can handle it.
 */
package ui.mods

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.a_2
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.selleza.config.ModsRemoteConfig
import details.jobs.DetailsMenuAction
import details.jobs.DetailsResultHandler
import model.AdItem
import model.ModInfo
import org.lorbevex.evative.R
import org.lorbevex.evative.ui.mods.ModsFragment
import state.FlagHolder

class ModsItemActionHandler(
    private val fragment: ModsFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {

        if (kind == 0) {
            val clickedMod = value as ModInfo
            // With no ad URL configured, details go through a_2.showInterstitialOrElse instead of navigation, and the
            // method returns early.
            if (ModsRemoteConfig.adUrl.isEmpty()) {
                val activity = fragment.requireActivity()
                // Both the result handler and the menu action receive the clicked mod and this
                // fragment.
                a_2.showInterstitialOrElse(
                    activity,
                    DetailsResultHandler(2, clickedMod, fragment),
                    DetailsMenuAction(clickedMod, fragment, 1)
                )
                return
            }
            // The mod is stored in the shared holder before navigating, because the bundle carries
            // only the onModClick flag and not the mod itself.
            FlagHolder.selectedMod = clickedMod
            fragment.findNavController().navigate(
                R.id.dialog_details,
                bundleOf("onModClick" to true),
                null
            )
        } else fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((value as AdItem).url)))
    }
}
