package errors

import android.util.Log
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import network.ErrorListener
import network.RequestError
import org.lorbevex.evative.ui.mods.ModsFragment
import ui.mods.errorDialogCollector

/** Kind 3: the mods request failed, so the error dialog opens. */
class ErrorResponseHandler(
    private val kind: Int,
    private val url: String,
    private val fragment: ModsFragment
) : ErrorListener {
    override fun onError(error: RequestError) {
        Log.i("MYLOG", "$url: $error")
        fragment.viewLifecycleOwner.lifecycleScope.launch(block = errorDialogCollector(fragment))
    }
}
