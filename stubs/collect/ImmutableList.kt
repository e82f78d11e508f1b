// Stand-in for Guava's ImmutableList and RegularImmutableList.
package collect

abstract class ImmutableList<out E> : AbstractList<E>() {
    companion object {
        @JvmField
        val EMPTY_ITERATOR: ListIterator<Nothing> = emptyList<Nothing>().listIterator()
    }
}

/**
 * Keeps the given list without copying it, unlike Guava's unchangeable lists.
 */
class RegularImmutableList<out E>(private val items: List<E>) : ImmutableList<E>() {
    override val size: Int get() = items.size

    override fun get(index: Int): E = items[index]

    companion object {
        @JvmField
        val EMPTY: ImmutableList<Nothing> = RegularImmutableList(emptyList())
    }
}
