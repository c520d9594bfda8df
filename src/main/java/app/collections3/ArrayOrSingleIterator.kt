/*
 * Provides a bidirectional list iterator whose elements come either from a slice of an array or
 * from one element repeated across its range. The constructor sets kind, which fixes how buffer is
 * read. next and previous check hasNext or hasPrevious from BaseListIterator, then move the
 * inherited index by one.
 */
package app.collections3

import app.iterators.BaseListIterator
import java.util.NoSuchElementException

class ArrayOrSingleIterator<out T> : BaseListIterator<T> {
    // 0: iterates over an array buffer, 1: repeats a single element
    val kind: Int
    val buffer: Any?

    constructor(index: Int, size: Int, buffer: Array<out T>) : super(index, size, 1) {
        this.kind = 0
        this.buffer = buffer
    }

    constructor(index: Int, element: T) : super(index, 1, 1) {
        this.kind = 1
        this.buffer = element
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        when (kind) {
            0 -> {
                if (!hasNext()) throw NoSuchElementException()
                val array = buffer as Array<out T>
                val i = index
                index++
                return array[i]
            }
            else -> {
                if (!hasNext()) throw NoSuchElementException()
                val single = buffer as T
                index++
                return single
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): T {
        when (kind) {
            0 -> {
                if (!hasPrevious()) throw NoSuchElementException()
                val array = buffer as Array<out T>
                // Previous decrements before reading, while next reads before incrementing, so
                // both return the same element around one cursor gap: next at index 3 returns
                // array[3] and leaves 4, then previous returns array[3] again.
                index--
                return array[index]
            }
            else -> {
                if (!hasPrevious()) throw NoSuchElementException()
                val single = buffer as T
                index--
                return single
            }
        }
    }
}
