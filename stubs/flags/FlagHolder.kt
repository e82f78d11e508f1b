// Stand-in for an SDK dialog's shared flag, set once.
package flags

import java.util.concurrent.atomic.AtomicReference

object FlagHolder {
    val store = Store()

    class Store : AtomicReference<Boolean?>(null) {
        /** Sets [value] only while the flag still holds [expect]. */
        fun update(expect: Boolean?, value: Boolean): Boolean = compareAndSet(expect, value)
    }
}
