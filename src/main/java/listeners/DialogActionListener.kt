package listeners

import android.app.AlertDialog
import android.content.Context
import android.view.View
import org.lorbevex.evative.ui.subcontrol.SubControlFragment
import java.util.UUID

/**
 * Buttons of the subscription controls dialog. Kind 1 closes it and shows this install's UUID,
 * created on first use and kept in the activity's preferences.
 */
class DialogActionListener(val kind: Int, val dialog: AlertDialog, val fragment: SubControlFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val prefs = fragment.requireActivity().getPreferences(Context.MODE_PRIVATE)
        val uuid = prefs.getString("uuid", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("uuid", it).apply()
        }
        dialog.dismiss()
        AlertDialog.Builder(fragment.requireContext()).setMessage(uuid)
            .setPositiveButton(android.R.string.ok, null).show()
    }
}
