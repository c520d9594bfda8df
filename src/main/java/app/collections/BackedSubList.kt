/*
 * Presents a range of a RootList's backing array as a mutable list that reads and writes elements
 * in place at offset plus index. Structural changes travel up the parent chain to the root. On the
 * way back, each level bumps its own modCount, adjusts its elementCount and, after insertions,
 * re-reads the root's array. Every public call first compares its modCount with the root's, so the
 * view stays usable only while the two counts advance in step. Mutators also refuse when the root
 * is read-only.
 */
package app.collections

import collections.AbstractListBase
import collections.AbstractMutableListBase
import collections.ArrayOps
import collections.CollectionArrays
import common.ArrayStrings
import iteration.SubListIterator
import java.io.Serializable
import java.util.Arrays
import java.util.ConcurrentModificationException
import java.util.RandomAccess

// A window onto a range of the root list's backing array; structural changes are
// passed up through the parent chain to the root, which owns the array.
internal class BackedSubList : AbstractMutableListBase<Any?>, RandomAccess, Serializable {
    /**
     * This is re-read from the root after each insertion so the view follows whatever array the
     * root then holds; removals keep the current reference.
     */
    private var backingArray: Array<Any?>
    /**
     * This is the absolute start in the root's array, not relative to the parent, and it is fixed
     * for the life of the view.
     */
    private val offset: Int
    /**
     * Length of this window, adjusted here after each change is passed up the chain.
     */
    private var elementCount: Int
    /**
     * This is null for a sublist taken directly from the root. Otherwise changes pass through this
     * sublist first, so its count stays right too.
     */
    private val parent: BackedSubList?
    private val root: RootList

    constructor(
        backing: Array<Any?>,
        offset: Int,
        size: Int,
        parent: BackedSubList?,
        root: RootList
    ) : super() {
        backingArray = backing
        this.offset = offset
        this.elementCount = size
        this.parent = parent
        this.root = root
        // The view starts in step with the root, so it stays valid until a structural change that
        // does not pass through it.
        modCount = root.modCount
    }

    override fun add(element: Any?): Boolean {
        checkMutable()
        checkForComodification()
        // Appends at the absolute end of the window; for example, offset 3 with 4 elements inserts
        // at root index 7.
        insert(offset + elementCount, element)
        return true
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        checkMutable()
        checkForComodification()
        val size = elements.size
        // The size is read once and passed up, so every level adds the same count; the result is
        // true only for a non-empty collection.
        insertAll(offset + elementCount, elements, size)
        return size > 0
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return listIterator(0)
    }

    override fun <T> toArray(array: Array<T>): Array<T> {
        checkForComodification()
        val capacity = array.size
        val count = elementCount
        val start = offset
        // If the given array is too small, a fresh copy of the window is returned with the given
        // array's runtime type; for example, a 2-slot array for 5 elements yields a new 5-slot
        // array.
        if (capacity < count) {
            return Arrays.copyOfRange(backingArray, start, count + start, array.javaClass)
        }
        backingArray.copyInto(array as Array<Any?>, 0, start, count + start)
        // Marks the end of the copied elements when the given array is larger.
        CollectionArrays.terminateArray(elementCount, array)
        return array
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        checkForComodification()
        AbstractListBase.checkPositionIndex(index, elementCount)
        return SubListIterator(this, index)
    }

    override fun add(index: Int, element: Any?) {
        checkMutable()
        checkForComodification()
        // The index may equal elementCount, which appends at the end of the window.
        AbstractListBase.checkPositionIndex(index, elementCount)
        insert(offset + index, element)
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        checkMutable()
        checkForComodification()
        AbstractListBase.checkPositionIndex(index, elementCount)
        val size = elements.size
        insertAll(offset + index, elements, size)
        return size > 0
    }

    override val size: Int
        get() {
            checkForComodification()
            return elementCount
        }

    override fun clear() {
        checkMutable()
        checkForComodification()
        // Removes the whole window from the root, starting at its absolute offset.
        removeRangeAt(offset, elementCount)
    }

    override fun iterator(): MutableIterator<Any?> {
        return listIterator(0)
    }

    override fun equals(other: Any?): Boolean {
        checkForComodification()
        // Compares element by element against any List of the same length, using Kotlin's
        // null-safe ==.
        return other === this || other is List<*> && elementCount == other.size && run {
            for (i in 0 until elementCount) {
                if (backingArray[offset + i] != (other as List<*>)[i]) {
                    return false
                }
            }
            true
        }
    }

    override fun get(index: Int): Any? {
        checkForComodification()
        AbstractListBase.checkElementIndex(index, elementCount)
        return backingArray[offset + index]
    }

    /**
     * Uses the List hashCode formula, so it matches other lists with equal elements; for example,
     * [1, 2] gives (1*31+1)*31+2 = 994.
     */
    override fun hashCode(): Int {
        checkForComodification()
        val array = backingArray
        val count = elementCount
        var result = 1
        for (index in 0 until count) {
            val element = array[offset + index]
            result = result * 31 + (element?.hashCode() ?: 0)
        }
        return result
    }

    /**
     * The returned index is relative to the window, not to the root array.
     */
    override fun indexOf(element: Any?): Int {
        checkForComodification()
        for (i in 0 until elementCount) {
            if (backingArray[offset + i] == element) {
                return i
            }
        }
        return -1
    }

    override fun isEmpty(): Boolean {
        checkForComodification()
        return elementCount == 0
    }

    /**
     * Scans backwards from the last slot; an empty window returns -1 at once.
     */
    override fun lastIndexOf(element: Any?): Int {
        checkForComodification()
        for (i in elementCount - 1 downTo 0) {
            if (backingArray[offset + i] == element) {
                return i
            }
        }
        return -1
    }

    override fun remove(element: Any?): Boolean {
        checkMutable()
        checkForComodification()
        // The found index is relative, and removeAt adds the offset back.
        val indexOf = indexOf(element)
        if (indexOf >= 0) {
            removeAt(indexOf)
        }
        return indexOf >= 0
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        checkMutable()
        checkForComodification()
        val count = elementCount
        // Passes the absolute range with retain false, while retainAll passes true; the result is
        // true only if at least one element was dropped.
        return batchRemove(offset, count, elements, false) > 0
    }

    public override fun removeAt(index: Int): Any? {
        checkMutable()
        checkForComodification()
        AbstractListBase.checkElementIndex(index, elementCount)
        return removeAtRoot(offset + index)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        checkMutable()
        checkForComodification()
        val count = elementCount
        return batchRemove(offset, count, elements, true) > 0
    }

    /**
     * Writes straight into the shared array without touching modCount, so set is not a structural
     * change and other views stay valid.
     */
    override fun set(index: Int, element: Any?): Any? {
        checkMutable()
        checkForComodification()
        AbstractListBase.checkElementIndex(index, elementCount)
        val array = backingArray
        val position = offset + index
        val previous = array[position]
        array[position] = element
        return previous
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?>  {
        AbstractListBase.checkRangeIndexes(fromIndex, toIndex, elementCount)
        // The child's offset is absolute: a window at 5 asked for [2, 4) gets offset 7 and size 2,
        // with this view as parent so its changes update this count as well.
        return BackedSubList(backingArray, offset + fromIndex, toIndex - fromIndex, this, root)
    }

    override fun toArray(): Array<Any?> {
        checkForComodification()
        val array = backingArray
        val count = elementCount
        val start = offset
        return ArrayOps.copyOfRange(start, count + start, array)
    }

    override fun toString(): String {
        checkForComodification()
        return ArrayStrings.subarrayToString(backingArray, offset, elementCount, this)
    }

    /**
     * Bumps this level's count, recurses up to the root, then re-reads the array and grows by one;
     * each ancestor does the same as the call unwinds.
     */
    private fun insert(index: Int, element: Any?) {
        modCount++
        val rootList = root
        val parentList = parent
        if (parentList != null) {
            parentList.insert(index, element)
        } else {
            rootList.insert(index, element)
        }
        backingArray = rootList.backingArray
        elementCount++
    }

    /**
     * Works like insert, but grows each level by the count given, not by the collection's current
     * size.
     */
    private fun insertAll(index: Int, collection: Collection<Any?>, added: Int) {
        modCount++
        val rootList = root
        val parentList = parent
        if (parentList != null) {
            parentList.insertAll(index, collection, added)
        } else {
            rootList.insertAll(index, collection, added)
        }
        backingArray = rootList.backingArray
        elementCount += added
    }

    /**
     * Each public call starts here; the counts differ once the root has seen a structural change
     * that did not pass through this view.
     */
    private fun checkForComodification() {
        if (root.modCount != modCount) throw ConcurrentModificationException()
    }

    /**
     * Reads the root's flag, so every view from a read-only root throws
     * UnsupportedOperationException on writes.
     */
    private fun checkMutable() {
        if (root.isReadOnly) throw UnsupportedOperationException()
    }

    /**
     * Takes an absolute index; after the root removes the element, each level bumps modCount and
     * shrinks by one, and the removed value is passed back down.
     */
    private fun removeAtRoot(index: Int): Any?  {
        modCount++
        val parentList = parent
        val result: Any? = if (parentList != null) parentList.removeAtRoot(index) else {
            root.removeAtRoot(index) }
        elementCount--
        return result
    }

    private fun removeRangeAt(index: Int, removed: Int) {
        // Removing zero elements leaves this view's modCount unchanged, so clearing an empty
        // window does not invalidate it.
        if (removed > 0) modCount++
        val parentList = parent
        if (parentList != null) parentList.removeRangeAt(index, removed) else {
            root.removeRangeAt(index, removed) }
        elementCount -= removed
    }

    /**
     * The root reports how many elements it dropped; each level subtracts that many and bumps
     * modCount only when the number is above zero.
     */
    private fun batchRemove(index: Int, count: Int, collection: Collection<Any?>, retain: Boolean): Int {
        val parentList = parent
        val removed: Int = if (parentList != null) {
            parentList.batchRemove(index, count, collection, retain)
        } else {
            root.batchRemove(index, count, collection, retain)
        }
        if (removed > 0) modCount++
        elementCount -= removed
        return removed
    }
}
