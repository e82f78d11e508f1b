// Stand-in for okio's Buffer and Segment: a byte queue held in a ring of fixed-size segments.
package bytestore

import java.io.EOFException
import java.nio.charset.Charset

/** One block of a buffer; its unread bytes are data[pos until limit]. */
class BufferSegment {
    @JvmField val data = ByteArray(SIZE)
    @JvmField var pos = 0
    @JvmField var limit = 0
    @JvmField var next: BufferSegment? = null
    @JvmField var prev: BufferSegment? = null

    companion object {
        const val SIZE = 8192
    }
}

/** Segments form a ring starting at head; head is null exactly when the buffer is empty. */
class SegmentBuffer {
    @JvmField var head: BufferSegment? = null
    var size = 0L
        private set

    fun write(source: ByteArray): SegmentBuffer {
        var offset = 0
        while (offset < source.size) {
            val tail = head?.prev?.takeIf { it.limit < BufferSegment.SIZE } ?: addTail()
            val n = minOf(source.size - offset, BufferSegment.SIZE - tail.limit)
            source.copyInto(tail.data, tail.limit, offset, offset + n)
            tail.limit += n
            offset += n
            size += n
        }
        return this
    }

    fun writeUtf8(text: String) = write(text.toByteArray(Charsets.UTF_8))

    fun byteAt(index: Long): Byte {
        if (index < 0L || index >= size) throw IndexOutOfBoundsException("index=$index size=$size")
        var s = head!!
        var i = index
        while (i >= s.limit - s.pos) {
            i -= s.limit - s.pos
            s = s.next!!
        }
        return s.data[s.pos + i.toInt()]
    }

    fun readString(byteCount: Long, charset: Charset): String =
        String(ByteArray(byteCount.toInt()).also { take(byteCount, it) }, charset)

    fun skip(byteCount: Long) = take(byteCount, null)

    /** Removes byteCount bytes from the front, copying them into sink when it is given. */
    private fun take(byteCount: Long, sink: ByteArray?) {
        if (size < byteCount) throw EOFException()
        var done = 0
        while (done < byteCount) {
            val s = head!!
            val n = minOf(byteCount - done, (s.limit - s.pos).toLong()).toInt()
            sink?.let { s.data.copyInto(it, done, s.pos, s.pos + n) }
            s.pos += n
            done += n
            size -= n
            if (s.pos == s.limit) {
                // A drained segment leaves the ring.
                val next = s.next!!
                if (next === s) {
                    head = null
                } else {
                    next.prev = s.prev
                    s.prev!!.next = next
                    head = next
                }
            }
        }
    }

    private fun addTail(): BufferSegment {
        val s = BufferSegment()
        val h = head
        if (h == null) {
            s.next = s
            s.prev = s
            head = s
        } else {
            val tail = h.prev!!
            s.prev = tail
            s.next = h
            tail.next = s
            h.prev = s
        }
        return s
    }
}

/** The options of a select, encoded as a trie (okio's Options encoding). */
class SelectOptions(@JvmField val trie: IntArray)

/** Bytes held as several arrays; directory[i] is the total size of segments 0..i. */
class SegmentedBytes(@JvmField val segments: Array<ByteArray>) {
    @JvmField
    val directory = IntArray(segments.size).also {
        var end = 0
        segments.forEachIndexed { i, s -> end += s.size; it[i] = end }
    }
}
