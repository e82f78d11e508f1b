package app.ui.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.selleza.config.ModsRemoteConfig
import org.lorbevex.evative.ui.adFragment.AdFragment

/**
 * Kind 0 is the ad image, kind 1 the ad title. Both open the ad url and then leave the redirect
 * screen.
 */
class AdClickListener(val fragment: AdFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ModsRemoteConfig.adUrl)))
        } catch (ignored: ActivityNotFoundException) {
        }
        fragment.openDestination()
    }
}
