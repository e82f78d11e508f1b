/*
 * Supplies BaseRandom's Random from a RandomThreadLocal built with argument 0.
 */
package random

import java.util.Random

class RandomProvider : BaseRandom() {

    val randomHolder = RandomThreadLocal(0)

    override fun getRandom(): Random {
        return randomHolder.get()
    }
}
