package callbacks

import model.ModFile
import org.lorbevex.evative.ui.files.FilesDialog

/** Kind 5: a file was chosen in the files dialog; it is asked for download and the dialog closes. */
class DialogCallback(private val owner: FilesDialog, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(file: Any?) {
        state.FlagHolder.currentFile = file as ModFile
        app.shared.FlagHolder.downloadRequested.value = true
        owner.dismiss()
    }
}
