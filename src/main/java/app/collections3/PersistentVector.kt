/*
 * Stores a list of more than 32 elements as a trie of 32-slot arrays plus a separate tail array
 * that holds the last, possibly partial, block. get chooses between the tail and a walk down from
 * root. listIterator hands root, tail and the trie height to ClickSource for traversal.
 */
package app.collections3

import app.core.IndexUtils
import app.core.RangeChecks

class PersistentVector<out T>(
    val root: Array<Any?>,
    val tail: Array<Any?>,
    override val size: Int,
    val shift: Int
) : AbstractPersistentList<T>() {

    init {
        require(size > 32) { "Trie-based persistent vector should have at least 33 elements, got ${size}" }
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun get(index: Int): T {
        RangeChecks.checkElementIndex(index, size)
        // Indices at or past the last full 32-element block live in the tail
        val leaf = if (index >= (size - 1) and 0x1f.inv()) {
            // With size 70, (69 and inv(31)) is 64, so indices 64 to 69 are read from the tail.
            tail
        } else {
            var node = root
            var level = shift
            // Each step descends one level using the index segment for the current shift, lowering
            // it by 5 until a leaf array is reached.
            while (level > 0) {
                node = node[IndexUtils.indexSegment(index, level)] as Array<Any?>
                level -= 5
            }
            node
        }
        // The low 5 bits pick the slot within the leaf: index 69 gives 5.
        return leaf[index and 0x1f] as T
    }

    override fun listIterator(index: Int): ListIterator<T> {
        RangeChecks.checkPositionIndex(index, size)
        // trieHeight counts levels including the leaves: shift 5 gives height 2.
        return ClickSource(
            index = index,
            size = size,
            trieHeight = (shift / 5 + 1),
            root = root,
            tail = tail,
        )
    }
}
