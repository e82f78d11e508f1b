/*
 * Logs a failed mods request under the MYLOG tag, then starts the error-dialog coroutine.
 */
package errors

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.android.volley.Response
import com.android.volley.VolleyError
import kotlinx.coroutines.launch
import org.lorbevex.evative.ui.mods.ModsFragment
import ui.mods.errorDialogCollector

/** Kind 3: the mods request failed, so the error dialog opens. */
class ErrorResponseHandler(
    private val kind: Int,
    private val url: String,
    private val fragment: ModsFragment
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        Log.i("MYLOG", "$url: $error")
        // viewLifecycleOwner throws when the fragment has no view, so this needs a live view; the
        // coroutine is cancelled when that view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch(block = errorDialogCollector(fragment))
    }
}
