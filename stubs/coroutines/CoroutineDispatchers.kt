// Stand-in for kotlinx.coroutines' Dispatchers as renamed here.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object CoroutineDispatchers {
    val background: CoroutineContext get() = Dispatchers.IO
}
