// Stand-in for Volley's handler-backed delivery executor and androidx.core's HandlerCompat.
package handlers

import android.os.Handler
import java.util.concurrent.Executor

typealias HandlerFactory = androidx.core.os.HandlerCompat

class HandlerExecutor(private val handler: Handler, @JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
