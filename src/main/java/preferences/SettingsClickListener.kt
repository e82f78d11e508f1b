/*
 * Handles taps on two settings rows, chosen by kind: 0 navigates to the subscription control
 * screen, and any other value opens a mail composer with the app name as subject.
 */
package preferences

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import org.lorbevex.evative.R
import org.lorbevex.evative.ui.settings.SettingsFragment

/**
 * Kind 0 (premium) opens the subscription controls; kind 1 (support) starts an e-mail to support.
 */
class SettingsClickListener(val fragment: SettingsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            fragment.findNavController().navigate(R.id.subControlFragment)
            return
        }
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name))
        // Without an app that handles mailto, the exception is swallowed and the tap does nothing.
        try {
            fragment.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }
}
