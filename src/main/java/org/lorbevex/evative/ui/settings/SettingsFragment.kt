/*
 * Shows two preference switches, a support button and, in billing test mode, a premium entry.
 * onCreateView reads both flags from the activity's private preferences and sets the switches
 * before attaching their listeners, so setting the initial state does not fire those listeners.
 */
package org.lorbevex.evative.ui.settings

import app.billing.Billing
import layouts.SettingsBinding
import preferences.SettingsClickListener
import preferences.SettingsSwitchListener
import android.content.Context
import android.view.View
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

class SettingsFragment : Fragment() {
    /**
     * Inflated on the first access to binding and then reused for the life of this fragment
     * instance, even if onCreateView runs again.
     */
    private val bindingLazy = lazy { SettingsBinding.inflate(layoutInflater) }
    val binding: SettingsBinding
        get() = bindingLazy.value

    /**
     * Preference keys read in onCreateView; a missing key reads as true.
     */
    val checkUpdateKey: String = "checkUpdate"
    val stableInstallKey: String = "stableInstall"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        requireActivity().getPreferences(Context.MODE_PRIVATE).apply {
            checkUpdateEnabled = getBoolean(checkUpdateKey, true)
            stableInstallEnabled = getBoolean(stableInstallKey, true)
        }
        binding.apply {
            checkUpdateSwitch.isChecked = checkUpdateEnabled
            stableInstallSwitch.isChecked = stableInstallEnabled

            checkUpdateSwitch.setOnCheckedChangeListener(SettingsSwitchListener(this@SettingsFragment, 0))
            stableInstallSwitch.setOnCheckedChangeListener(SettingsSwitchListener(this@SettingsFragment, 1))

            // Compared with == true, so a null testMode acts like false, and premiumView keeps its
            // inflated visibility and gets no click listener.
            if (Billing.testMode == true) {
                premiumView.isVisible = true
                premiumView.setOnClickListener(SettingsClickListener(this@SettingsFragment, 0))
            }

            supportButton.setOnClickListener(SettingsClickListener(this@SettingsFragment, 1))
        }
        return binding.root
    }

    /**
     * Both start as true and are overwritten from preferences in onCreateView.
     */
    var checkUpdateEnabled: Boolean = true
    var stableInstallEnabled: Boolean = true
}
