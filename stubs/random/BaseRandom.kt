// Stand-in for kotlin-stdlib's AbstractPlatformRandom and FallbackThreadLocalRandom's storage.
package random

import java.util.Random

/** A kotlin.random.Random that draws from the java.util.Random given by getRandom(). */
abstract class BaseRandom : kotlin.random.Random() {
    abstract fun getRandom(): Random

    override fun nextBits(bitCount: Int) = (getRandom().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
    override fun nextInt() = getRandom().nextInt()
    override fun nextInt(until: Int) = getRandom().nextInt(until)
    override fun nextLong() = getRandom().nextLong()
    override fun nextBoolean() = getRandom().nextBoolean()
    override fun nextDouble() = getRandom().nextDouble()
    override fun nextFloat() = getRandom().nextFloat()
    override fun nextBytes(array: ByteArray) = array.also { getRandom().nextBytes(it) }
}

/** One java.util.Random per thread (kind 0 is the only kind). */
class RandomThreadLocal(@JvmField val kind: Int) : ThreadLocal<Random>() {
    override fun initialValue() = Random()
}
