// Stand-in for Volley's handler-backed delivery executor.
package handlers

import android.os.Handler
import java.util.concurrent.Executor

class HandlerExecutor(private val handler: Handler, @JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
