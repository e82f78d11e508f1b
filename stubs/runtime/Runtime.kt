// Stand-in for datatransport's Dagger runtime component and execution module.
package runtime

import dependencies.Factory
import java.util.concurrent.Executors

class RuntimeComponent {
    @JvmField var sharedProvider: Any? = null
    @JvmField var contextProvider: Any? = null
    @JvmField var contextBoundProvider: Any? = null
    @JvmField var contextBinding: Any? = null
    @JvmField var storeProvider: Any? = null
    @JvmField var runtimeProvider: Any? = null
}

enum class SharedModule : Factory {
    INSTANCE;

    /**
     * A bare executor; datatransport wraps it in SafeLoggingExecutor.
     */
    override fun get(): Any = Executors.newSingleThreadExecutor()
}
