package storage

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap

/** Saves downloads under filesDir/mods, which the app's FileProvider exposes. */
class FileStore {
    /** URLs of the downloads that are running. */
    val activeDownloads: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun openOutput(ctx: Context, fileName: String, title: String): OutputStream? =
        FileOutputStream(File(folder(ctx), fileName))

    fun pathFor(ctx: Context, fileName: String): String = File(folder(ctx), fileName).absolutePath

    private fun folder(ctx: Context) = File(ctx.filesDir, "mods").apply { mkdirs() }
}
