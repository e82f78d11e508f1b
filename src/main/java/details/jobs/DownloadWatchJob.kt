/*
 * Watches a download for stalls by sampling the shared byte counter every 7 seconds while the key
 * stays in activeDownloads. If a sample is not larger than the previous one, for example 50,000
 * then 50,000, the loop stops. With the key still present, it removes the key and reports null
 * through onCancelled.
 */
package details.jobs

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import storage.FileStore

class DownloadWatchJob(private val store: FileStore,
                       private val key: String,
                       private val bytesRef: Ref.LongRef,
                       private val onCancelled: (Any?) -> Unit)
{
    suspend fun run() {
        var lastBytes = -1L
        while (store.activeDownloads.contains(key)) {
            val bytes = bytesRef.element
            if (lastBytes >= bytes) break
            delay(7000)
            lastBytes = bytes
        }
        if (store.activeDownloads.contains(key)) {
            store.activeDownloads.remove(key)
            onCancelled.invoke(null)
        }
    }
}
