package preferences

import android.content.Context
import android.widget.CompoundButton
import org.lorbevex.evative.ui.settings.SettingsFragment

/**
 * Kind 0 is the update-check switch, kind 1 the stable-install switch. The value is kept in the
 * fragment and stored in the activity's preferences under the fragment's key.
 */
class SettingsSwitchListener(val fragment: SettingsFragment, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val key = if (kind == 0) {
            fragment.checkUpdateEnabled = isChecked
            fragment.checkUpdateKey
        } else {
            fragment.stableInstallEnabled = isChecked
            fragment.stableInstallKey
        }
        fragment.requireActivity().getPreferences(Context.MODE_PRIVATE).edit().putBoolean(key, isChecked).apply()
    }
}
