package app.shared

import kotlinx.coroutines.flow.MutableStateFlow
import model.ModFile

/** The file chosen for download and whether a download runs. */
object FlagHolder {
    var selectedMod: ModFile?
        get() = state.FlagHolder.currentFile
        set(value) { state.FlagHolder.currentFile = value }
    var isDownloading: Boolean = false
    val downloadRequested = MutableStateFlow(false)
}
