// Stand-in for Guava's Ints.IntArrayAsList: a List<Int> view of array[start, end).
package primitives

class IntArrayAsList(private val array: IntArray, private val start: Int, private val end: Int) : AbstractList<Int>() {
    override val size: Int get() = end - start

    override fun get(index: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index $index, size $size")
        return array[start + index]
    }
}
