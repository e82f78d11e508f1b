// Stand-in for Firebase's UiExecutor: runs tasks on the main looper.
package executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

enum class SharedExecutor : Executor {
    INSTANCE;

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
