// Stand-in for DivKit's OverflowItemStrategy: item index policy of a list of count items.
package app.scroll

abstract class Indexer(@JvmField val count: Int, @Suppress("UNUSED_PARAMETER") marker: Int) {
    /** The item after the current one. */
    abstract fun nextIndex(elementIndex: Int): Int

    /** The item before the current one. */
    abstract fun previousIndex(elementIndex: Int): Int

    /** The pixel offset after scrolling by the given dp. */
    abstract fun clampIndex(index: Int): Int
}
