// Stand-in for Dagger's DoubleCheck and InstanceFactory.
package di

import android.content.Context
import dependencies.ContextModule
import dependencies.Factory

class InstanceProvider(context: Context) : ContextModule(context), Factory {
    override fun get(): Any = context!!
}

/** Asks its source once, on the first get(), and keeps the value. */
class CachedProvider private constructor(private val source: Any?) : Factory {
    private var value: Any? = null

    @Synchronized
    override fun get(): Any {
        if (value == null) {
            value = (source as Factory).get()
        }
        return value!!
    }

    companion object {
        @JvmStatic
        fun of(source: Any?): CachedProvider = source as? CachedProvider ?: CachedProvider(source)
    }
}
