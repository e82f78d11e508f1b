/*
 * Tests prefix selection and line reading on a SegmentBuffer whose data begins at a segment's last
 * byte, segment lookup in SegmentedBytes, and index stepping and clamping in CircularIndexer in
 * both of its modes.
 */
package glue

import android.util.DisplayMetrics
import app.scroll.CircularIndexer
import bytestore.SegmentBuffer
import bytestore.SegmentedBytes
import bytestore.SelectOptions
import codec.buffer.readLine
import codec.buffer.segmentIndex
import codec.buffer.selectPrefix
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BufferScrollTest {
    /** A buffer whose first byte is the last of a segment, so every read crosses a boundary. */
    private fun buffer(text: String) = SegmentBuffer().apply {
        write(ByteArray(8191))
        skip(8191)
        writeUtf8(text)
    }

    @Test
    fun selectPrefixWalksTheTrieAcrossSegments() {
        // Options "abc", "ab", "b": root selects a/b, "a" scans b, then "ab" (option 1) scans c.
        val options = SelectOptions(intArrayOf(2, -1, 97, 98, -6, 2, -1, -1, 98, -10, -1, 1, 99, 0))
        // "ab" matches option 1 even though "abc" is longer, while "a" and "" stop inside the trie
        // without completing an option, so both give -1.
        val cases = listOf(
            "abcd" to 0, "abx" to 1, "bz" to 2, "x" to -1, "ab" to 1, "a" to -1, "" to -1,
        )
        for ((text, expected) in cases) {
            assertEquals(text, expected, buffer(text).selectPrefix(options, false))
        }
        // Running out before the answer is certain reports truncation.
        for (text in listOf("ab", "a", "")) {
            // With the truncation flag set, "ab" gives -2 instead of 1 because "abc" could still
            // match; "abc" gives 0 because no longer option exists.
            assertEquals(text, -2, buffer(text).selectPrefix(options, true))
        }
        assertEquals(0, buffer("abc").selectPrefix(options, true))
    }

    @Test
    fun readLineDropsTheLineBreak() {
        val b = buffer("ab\r\ncd\n\ne")
        // readLine takes the index of the newline in the bytes still unread: in "ab\r\n" that
        // index is 3, and the \r before the newline is dropped too.
        assertEquals("ab", b.readLine(3))
        assertEquals("cd", b.readLine(2))
        // Once "cd\n" is consumed, the newline sits at index 0, which gives an empty line.
        assertEquals("", b.readLine(0))
        assertEquals(1L, b.size)
        assertEquals('e'.code.toByte(), b.byteAt(0))
    }

    @Test
    fun segmentIndexFindsTheSegmentOfEachByte() {
        val bytes = SegmentedBytes(arrayOf(ByteArray(3), ByteArray(4), ByteArray(1)))
        // Segments of 3, 4 and 1 bytes: offsets 0 to 2 fall in segment 0, offsets 3 to 6 in
        // segment 1, and offset 7 in segment 2.
        assertEquals(listOf(0, 0, 0, 1, 1, 1, 1, 2), (0 until 8).map { bytes.segmentIndex(it) })
    }

    @Test
    fun circularIndexerClampsOrWraps() {
        val metrics = DisplayMetrics().apply { density = 2f }
        val clamp = CircularIndexer(3, 5, 100, 30, metrics, 0)
        // The two indexers differ only in the last argument, 0 for clamping and 1 for wrapping.
        val ring = CircularIndexer(3, 5, 100, 30, metrics, 1)
        assertEquals(4, clamp.nextIndex(4))
        assertEquals(2, ring.nextIndex(4))
        assertEquals(0, clamp.previousIndex(4))
        assertEquals(4, ring.previousIndex(4))
        // 50 dp is 100 px; shifted by 30 it passes the limit of 100.
        assertEquals(100, clamp.clampIndex(50))
        assertEquals(30, ring.clampIndex(50))
        // -25 dp is -50 px; shifted by 30 it becomes -20, which clamps to 0 or wraps to 80 against
        // the limit of 100.
        assertEquals(0, clamp.clampIndex(-25))
        assertEquals(80, ring.clampIndex(-25))
        // With zero items neither direction has a valid index, so both return -1.
        val empty = CircularIndexer(0, 0, 100, 0, metrics, 1)
        assertEquals(-1, empty.nextIndex(1))
        assertEquals(-1, empty.previousIndex(1))
    }
}
