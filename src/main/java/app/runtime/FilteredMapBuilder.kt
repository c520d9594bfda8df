/*
 * Maps keyed entries to content pulled from a slot table. It first drops entries whose anchor the
 * storage does not own and then orders the rest by the comparator, copying the list only when one
 * of those steps changes it. A single writer then walks the table in entry order. For each entry
 * it closes finished groups, enters the anchor's parent group and advances to the anchor before
 * extracting content. The writer is closed with true on success, or with false before any
 * exception is rethrown.
 */
package app.runtime

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.collection.ObjectList
import androidx.collection.ScatterMap
import androidx.collection.emptyScatterMap

class FilteredMapBuilder(val keys: MutableMapStorage) {

    fun buildFilteredMap(composer: ComposerContext, result: ObjectList<KeyedEntry>): ScatterMap<KeyedEntry, Any?> {
        var source = result
        val keys = this.keys

        // Check that every entry's anchor is owned
        var index = 0
        while (index < source.size) {
            val entry = source[index].anchor
            if (!keys.ownsAnchor(entry)) {
                // Keep only the entries whose anchor is owned
                val filtered = MutableObjectList<KeyedEntry>()
                for (i in 0 until source.size) {
                    val e = source[i]
                    if (keys.ownsAnchor(e.anchor)) {
                        filtered.add(e)
                    }
                }
                source = filtered
                break
            }
            index++
        }

        // Check sort order and sort if needed
        val comparator = LambdaDispatcher(29, this)
        if (source.size > 1) {
            var prev = comparator(source[0]) as Comparable<Any>
            var i = 1
            while (i < source.size) {
                val curr = comparator(source[i]) as Comparable<Any>
                if (prev <= curr) {
                    prev = curr
                    i++
                    continue
                }
                // Not sorted - copy and sort
                val sorted = MutableObjectList<KeyedEntry>(source.size)
                for (j in 0 until source.size) {
                    sorted.add(source[j])
                }
                // Only the copy is sorted, so the caller's list is never reordered.
                val cache = sorted.asMutableList()
                if (cache.size > 1) {
                    ComparatorHelper.sort(cache, CacheComparator(0, comparator))
                }
                source = sorted
                break
            }
        }

        // When filtering leaves nothing, this returns before any writer is opened.
        if (source.isEmpty()) {
            return emptyScatterMap()
        }

        val result = MutableScatterMap<KeyedEntry, Any?>()
        val storage = keys.openWriter()
        try {
            for (r in 0 until source.size) {
                val element = source[r]
                val key = element.anchor
                val functionResult = element.owner
                val anchorIndex = storage.anchorIndex(key)
                // groupEnd holds the index of the anchor's parent group, and the writer must be
                // inside that parent before it can step to the anchor.
                val groupEnd = storage.parentOf(storage.groups, anchorIndex)

                // Close groups up to groupEnd, then walk down to it
                advanceTo(storage, groupEnd)
                advanceTo(storage, groupEnd)
                while (true) {
                    val pos = storage.currentGroup
                    // A group whose span reaches past the target is entered and any other group is
                    // skipped. For example, at pos 4 with size 6 and a target of 8, 8 < 10, so
                    // group 4 is entered.
                    if (pos != groupEnd && pos != storage.currentGroupEnd) {
                        if (groupEnd < storage.groupSize(pos) + pos) {
                            storage.startGroup()
                        } else {
                            storage.skipGroup()
                        }
                    } else {
                        break
                    }
                }
                // Ending at a group end instead of the target means the nesting is not as
                // expected.
                if (storage.currentGroup != groupEnd) {
                    SlotTableChecks.fail("Unexpected slot table structure")
                }
                // Enters the parent, then moves forward by the distance to the anchor so the
                // writer sits on the anchor's group.
                storage.startGroup()
                storage.advanceBy(anchorIndex - storage.currentGroup)

                val invokeResult = SlotTableChecks.extractContent(functionResult, element, storage, composer)
                result.set(element, invokeResult)
            }
            // No group end exceeds Int.MAX_VALUE, so this ends every group still open until no
            // parent remains.
            advanceTo(storage, Int.MAX_VALUE)
        } catch (e: Throwable) {
            storage.close(false)
            throw e
        }
        storage.close(true)
        return result
    }

    companion object {
        @JvmStatic
        fun advanceTo(writer: SlotWriter, location1: Int) {
            while (writer.parent >= 0 && writer.currentGroupEnd <= location1) {
                writer.skipToGroupEnd()
                writer.endGroup()
            }
        }
    }
}
