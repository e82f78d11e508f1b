/*
 * Streams a URL into a FileStore output in 8 KiB chunks, keeping a shared byte counter for a
 * watcher and posting progress to the main thread. Membership of the URL in activeDownloads acts
 * as the go-ahead: removing it elsewhere stops the copy. The job reports through onFinished only
 * if the URL is still present at the end, and removes it first. The file from pathFor is reported
 * on success, and null on any exception.
 */
package details.jobs

import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storage.FileStore

class FileDownloadJob(private val url: String,
                      private val store: FileStore,
                      private val activity: FragmentActivity,
                      private val fileName: String,
                      private val downloadedBytesRef: Ref.LongRef,
                      private val onFinished: (Any?) -> Unit,
                      private val progressCallback: suspend (Long, Long) -> Unit)
{
    suspend fun run(scope: CoroutineScope) {
        val activeDownloads = store.activeDownloads
        // Both streams are closed before a result is reported, also when the copy throws.
        var inputStream: InputStream? = null
        var output: OutputStream? = null
        try {
            val urlConnection = URL(url).openConnection()
            urlConnection.connect()
            // contentLengthLong is -1 when the server sends no length, and that value is passed to
            // the progress callback as the total; the body itself is read from a second connection
            // opened by openStream.
            val fileSize = urlConnection.contentLengthLong
            inputStream = URL(url).openStream()
            // The third argument is the name up to its first dot, so "pack.mcpack" gives "pack".
            output = store.openOutput(activity, fileName, fileName.split('.').first())
            val buffer = ByteArray(8 * 1024)
            var bytesRead: Int
            bytesRead = inputStream.read(buffer)
            val totalBytesRead = Ref.LongRef()
            while (bytesRead >= 0) {
                if (activeDownloads.contains(url)) {
                    output?.write(buffer, 0, bytesRead)
                    totalBytesRead.element += bytesRead
                    downloadedBytesRef.element = totalBytesRead.element
                    // Each chunk queues a main-thread callback that reads the counter when it
                    // runs; full reads of a 20,000-byte body add 8192, 8192 and 3616.
                    scope.launch(Dispatchers.Main) {
                        progressCallback(totalBytesRead.element, fileSize)
                    }
                    bytesRead = inputStream.read(buffer)
                } else {
                    output?.close()
                    inputStream.close()
                    break
                }
            }
            output?.close()
            inputStream.close()
            if (activeDownloads.contains(url)) {
                activeDownloads.remove(url)
                // If pathFor throws, the success path still calls onFinished, passing null.
                val jsonFile: File? = try {
                    val file = store.pathFor(
                        activity,
                        fileName
                    )
                    File(file)
                } catch (ex: Exception) {
                    null
                }
                onFinished.invoke(jsonFile)
            }
        } catch (ex: Exception) {
            runCatching { output?.close(); inputStream?.close() }
            if (activeDownloads.contains(url)) {
                activeDownloads.remove(url)
                onFinished.invoke(null)
            }
        }
    }
}
