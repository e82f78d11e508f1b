/*
 * Looks up Throwable's addSuppressed(Throwable) and getSuppressed methods once, on first use,
 * holding null for either if it is not found.
 */
package app.reflect

import java.lang.reflect.Method

// Cached reflection references for Throwable methods
object ThrowableMethods {
    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
        it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
    }
    private val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
        it.name == "getSuppressed"
    }
}
