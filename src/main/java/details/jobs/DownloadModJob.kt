/*
 * Downloads the selected mod and suspends until a result arrives, which it stores in the view
 * model's downloadResult. A separate coroutine on the view lifecycle scope relays progress to the
 * fragment through onProgress and viewModel.progress. Two child coroutines in the caller's context
 * run the file download on IO and a watcher. Both share handleRef and report through one once-only
 * callback.
 */
package details.jobs

import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.shared.FlagHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.lorbevex.evative.ui.details.DetailsFragment
import storage.FileStore

suspend fun downloadAndSaveMod(fragment: DetailsFragment) {
    // Launched first and not awaited, so progress collection runs alongside the download and is
    // cancelled with the view lifecycle.
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        collectDownloadProgressJob(fragment)
    }
    val viewModel = fragment.detailsViewModel
    val store = FileStore()
    val activity = fragment.requireActivity()
    val mod = FlagHolder.selectedMod!!
    val onProgress: suspend (Long, Long) -> Unit = { done, total -> viewModel.progress.value = Pair(done, total) }

    val url = mod.downloadUrl
    store.activeDownloads.add(url)
    // Coroutines launched here join the caller's job, so cancelling the caller also cancels the
    // download and the watcher.
    val scope = CoroutineScope(coroutineContext)
    val handleRef = Ref.LongRef()
    // Storage permissions are requested only below API 30.
    if (Build.VERSION.SDK_INT < 30) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            ),
            101
        )
    }
    // The nanoTime prefix makes repeated downloads of the same mod get different file names.
    val targetName = System.nanoTime().toString() + mod.fileName
    // The caller stays suspended until the first of the two jobs calls finishOnce.
    viewModel.downloadResult.value = suspendCoroutine<Any?> { continuation ->
        val onResult = { result: Any? -> continuation.resume(result) }
        val finished = AtomicBoolean(false)
        // Only the first reported result resumes the caller.
        val finishOnce = { result: Any? ->
            if (finished.compareAndSet(false, true)) {
                onResult(result)
            }
        }
        scope.launch(Dispatchers.IO) {
            FileDownloadJob(url, store, activity, targetName, handleRef, finishOnce, onProgress).run(this)
        }
        scope.launch {
            DownloadWatchJob(store, url, handleRef, finishOnce).run()
        }
    }
}
