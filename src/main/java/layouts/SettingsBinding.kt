/*
 * Inflates the settings layout and finds its two switches, the premium view and the support button
 * by id.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import org.lorbevex.evative.R

/**
 * Views of the settings layout.
 */
class SettingsBinding(
    val root: View,
    val checkUpdateSwitch: CompoundButton,
    val stableInstallSwitch: CompoundButton,
    val premiumView: View,
    val supportButton: View
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SettingsBinding {
            // Inflated with no parent and attachToRoot false, so the root comes back unattached
            // and without layout params from a container.
            val root = inflater.inflate(R.layout.settings, null, false)
            return SettingsBinding(
                root,
                root.findViewById(R.id.checkUpdateSwitch),
                root.findViewById(R.id.stableInstallSwitch),
                root.findViewById(R.id.premiumView),
                root.findViewById(R.id.supportButton)
            )
        }
    }
}
