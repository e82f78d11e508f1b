/*
 * Holds lowercase hex digit characters, parses a hex digit in either case, and finds which segment
 * of segmented bytes holds a given byte position.
 */
package codec.buffer

import bytestore.SegmentedBytes

internal val HEX_DIGITS =
    charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

internal fun Char.hexDigitValue() =
    when (this) {
        in '0'..'9' -> this - '0'
        in 'a'..'f' -> this - 'a' + 10
        in 'A'..'F' -> this - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $this")
    }

/** Returns the index of the segment containing `pos`. */
internal fun SegmentedBytes.segmentIndex(pos: Int): Int {
    // Binary search of the cumulative segment ends for pos + 1.
    val value = pos + 1
    var low = 0
    var high = segments.size - 1
    while (low <= high) {
        val mid = (low + high) ushr 1
        val midValue = directory[mid]
        when {
            midValue < value -> low = mid + 1
            midValue > value -> high = mid - 1
            else -> return mid
        }
    }
    // When pos + 1 is not an exact segment end, low is the first segment whose cumulative end
    // exceeds pos, and -low - 1 inverted gives back low; for example, ends [3, 7] with pos 3
    // search for 4 and return 1.
    val index = -low - 1
    return index.inv()
}
