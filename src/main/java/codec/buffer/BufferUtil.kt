package codec.buffer

import bytestore.BufferSegment
import bytestore.SegmentBuffer
import bytestore.SelectOptions


internal val HEX_DIGITS_BYTES = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/** Reads the line ending at [newline], dropping a preceding '\r' as well as the line break. */
fun SegmentBuffer.readLine(newline: Long): String {
    // A CRLF ending is removed whole: for "ab\r\n" with newline 3, two bytes "ab" are read and two
    // skipped. With newline 0 the line is empty and one byte is skipped.
    if (newline > 0L && byteAt(newline - 1L) == 13.toByte()) {
        val line = readString(newline - 1L, Charsets.UTF_8)
        skip(2L)
        return line
    }
    val line = readString(newline, Charsets.UTF_8)
    skip(1L)
    return line
}

/**
 * Returns the index of the option in `options` that is a prefix of this buffer, or -1 if
 * there is none. If `selectTruncated` is true, returns -2 instead when the buffer runs out
 * of data before a result can be decided.
 */
fun SegmentBuffer.selectPrefix(
    options: SelectOptions,
    selectTruncated: Boolean,
): Int {
    // An empty buffer cannot decide any option.
    val head = this.head ?: return if (selectTruncated) -2 else -1
    var s: BufferSegment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    var result = -1
    var triePos = 0

    // Search the trie until we either match or find a dead-end.
    navigate@ while (true) {
        // Each trie node starts with a scan/select count and a result (-1 for none). A negative
        // count means that many bytes to match in sequence; a positive count n means n byte
        // choices followed by n next steps. A next step of 0 or more is an option index; a
        // negative one is the negated trie position of the next node.
        val trie = options.trie
        val scanOrSelect = trie[triePos]
        val possibleResult = trie[triePos + 1]
        triePos += 2
        // Found a matching option.
        if (possibleResult != -1) {
            result = possibleResult
        }

        // We are going to need more data to keep searching.
        if (s == null) break

        var nextStep = 0
        var nextPos = 0
        if (scanOrSelect < 0) {
            // Scan: each following byte must match in sequence.
            val scanLimit = -1 * scanOrSelect + triePos
            while (true) {
                nextPos = pos + 1
                val b = data[pos].toInt() and 0xff
                val nextTriePos = triePos + 1
                if (b != trie[triePos]) {
                    return result
                }
                val scanComplete = nextTriePos == scanLimit
                if (nextPos == limit) {
                    // Segments form a ring, so coming back to head means the buffer is exhausted.
                    // A scan cut short is truncated; a finished one lets the next pass record its
                    // result and then stop.
                    s = s!!.next!!
                    nextPos = s.pos
                    limit = s.limit
                    data = s.data
                    if (s === head) {
                        if (!scanComplete) break@navigate
                        s = null
                    }
                }
                if (scanComplete) {
                    nextStep = trie[nextTriePos]
                    break
                }
                pos = nextPos
                triePos = nextTriePos
            }
        } else {
            // Select: take a byte off and search for it among the choices.
            nextPos = pos + 1
            val b = data[pos].toInt() and 0xff
            val selectLimit = triePos + scanOrSelect
            while (true) {
                if (triePos == selectLimit) {
                    // We ran out of choices: no result!
                    return result
                }
                if (b == trie[triePos]) {
                    nextStep = trie[triePos + scanOrSelect]
                    if (nextPos == limit) {
                        s = s!!.next!!
                        nextPos = s.pos
                        limit = s.limit
                        data = s.data
                        if (s === head) {
                            s = null
                        }
                    }
                    break
                }
                triePos++
            }
        }

        if (nextStep >= 0) return nextStep
        triePos = -nextStep
        pos = nextPos
    }

    // On exhaustion a truncated request gets -2 even if a shorter option already matched.
    return if (selectTruncated) -2 else result
}
