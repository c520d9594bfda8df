/*
 * Orders values of many unrelated types by one rule picked with the integer sortKey. Each branch
 * casts both arguments to a single type and compares one or a few of its fields, so passing the
 * wrong type, or null where the cast is non-null, throws instead of ordering. Keys with no branch
 * of their own, including negative ones, use the final Pair rule. Several keys give identical
 * orderings.
 */
package listentry

import app.cards.ImportCollectionErrorLineResponse
import app.collection3.CollectionListItem
import app.ocr.CandidateResult
import app.scan3.ScannedProduct
import collection.service.VariantResponse
import entries.CollectionEntryId
import entries.FeatureOwner
import game.category.GameCategory
import plugins.PluginEntry
import recycler.IndexedItem
import recycler.ViewTask

class SortComparator(
    // Used to determine what factor we want to sort by.
    private val sortKey: Int
) : Comparator<Any?> {
    override fun compare(obj1: Any?, obj2: Any?): Int {
        return when (sortKey) {
            0 -> {
                val variant1 = obj1 as VariantResponse
                val variant2 = obj2 as VariantResponse
                // compareValues puts null before any value, so if displayOrder is nullable those
                // variants come first.
                compareValues(variant1.displayOrder, variant2.displayOrder)
            }
            1 -> {
                val product1 = obj1 as ScannedProduct
                val product2 = obj2 as ScannedProduct
                // The arguments are swapped, so the latest dateAdded comes first; key 19 gives the
                // same ordering.
                product2.dateAdded.compareTo(product1.dateAdded)  // reverse order
            }
            2 -> {
                val data1 = obj1 as ImportCollectionErrorLineResponse
                val data2 = obj2 as ImportCollectionErrorLineResponse
                data1.lineIndex.compareTo(data2.lineIndex)
            }
            3 -> {
                // Pairs whose second value is the longer list come first; a second value that is
                // not a List throws.
                val pair1 = obj1 as Pair<*, *>
                val pair2 = obj2 as Pair<*, *>
                (pair2.second as List<*>).size.compareTo((pair1.second as List<*>).size)
            }
            4 -> {
                // Ascending by Int value; a null or non-Int value throws at the cast.
                val entry1 = obj1 as Map.Entry<*, *>
                val entry2 = obj2 as Map.Entry<*, *>
                (entry1.value as Int).compareTo(entry2.value as Int)
            }
            5 -> {
                val item1 = obj1 as IndexedItem
                val item2 = obj2 as IndexedItem
                // Ascending index by subtraction: indexes 3 and 5 give -2, so the first item stays
                // ahead.
                item1.index - item2.index
            }
            6 -> {
                val task1 = obj1 as ViewTask
                val task2 = obj2 as ViewTask

                // Tasks with a recyclerView go before tasks without one. Among the rest, priority
                // tasks lead, then higher score, then smaller distance. For two priority tasks
                // with scores 5 and 3, 3 - 5 = -2 puts the score-5 task first; equal scores fall
                // back to distance.
                when {
                    (task1.recyclerView == null) != (task2.recyclerView == null) -> if (task1.recyclerView == null) 1 else -1
                    task1.isPriority == task2.isPriority -> {
                        val byScore = task2.score - task1.score
                        if (byScore != 0) byScore else (task1.distance - task2.distance)
                    }
                    else -> if (task1.isPriority) -1 else 1
                }
            }
            7 -> {
                val entry1 = obj1 as CollectionListItem
                val entry2 = obj2 as CollectionListItem
                // Ascending position, with nulls first if position is nullable; key 9 reverses
                // this.
                compareValues(entry1.position, entry2.position)
            }
            8 -> {
                val entry1 = obj1 as CollectionListItem
                val entry2 = obj2 as CollectionListItem
                // Names are lowercased before comparing, so case is ignored; key 10 reverses this
                // order.
                entry1.name.lowercase().compareTo(entry2.name.lowercase())
            }
            9 -> {
                val item1 = obj1 as CollectionListItem
                val item2 = obj2 as CollectionListItem
                compareValues(item2.position, item1.position)
            }
            10 -> {
                val item1 = obj1 as CollectionListItem
                val item2 = obj2 as CollectionListItem
                item2.name.lowercase().compareTo(item1.name.lowercase())
            }
            11 -> {
                val candidateResult1 = obj1 as CandidateResult
                val candidateResult2 = obj2 as CandidateResult
                // Higher totalScore first.
                candidateResult2.totalScore.compareTo(candidateResult1.totalScore)
            }
            12 -> {
                val entry1 = obj1 as Map.Entry<*, *>
                val entry2 = obj2 as Map.Entry<*, *>
                // Descending by Int value; because the arguments are swapped, null values end up
                // last.
                compareValues(entry2.value as Int?, entry1.value as Int?)
            }
            13 -> {
                val category1 = obj1 as GameCategory
                val category2 = obj2 as GameCategory
                // Plain String comparison, so uppercase names sort before lowercase ones; keys 14
                // and 23 are identical.
                category1.name.compareTo(category2.name)
            }
            14 -> {
                val category1 = obj1 as GameCategory
                val category2 = obj2 as GameCategory
                category1.name.compareTo(category2.name)
            }
            15 -> {
                val product1 = obj1 as ScannedProduct
                val product2 = obj2 as ScannedProduct
                // Oldest dateAdded first, the reverse of keys 1 and 19.
                product1.dateAdded.compareTo(product2.dateAdded)
            }
            16 -> {
                val product1 = obj1 as ScannedProduct
                val product2 = obj2 as ScannedProduct
                product1.name.lowercase().compareTo(product2.name.lowercase())
            }
            17 -> {
                val product1 = obj1 as ScannedProduct
                val product2 = obj2 as ScannedProduct
                // Set names are compared ignoring case, and products without a set name sort
                // first; key 21 reverses this so they sort last.
                compareValues(product1.setName?.lowercase(), product2.setName?.lowercase())
            }
            18 -> {
                // A missing marketPrice counts as 0.0, so a null price and 1.5 order as 0.0 before
                // 1.5; key 22 is the descending form.
                val product1 = obj1 as ScannedProduct
                val product2 = obj2 as ScannedProduct
                (product1.marketPrice?.toDouble() ?: 0.0).compareTo(product2.marketPrice?.toDouble() ?: 0.0)
            }
            19 -> {
                val product1 = obj1 as ScannedProduct
                val product2 = obj2 as ScannedProduct
                product2.dateAdded.compareTo(product1.dateAdded)
            }
            20 -> {
                val product1 = obj1 as ScannedProduct
                val product2 = obj2 as ScannedProduct
                product2.name.lowercase().compareTo(product1.name.lowercase())
            }
            21 -> {
                val product1 = obj1 as ScannedProduct
                val product2 = obj2 as ScannedProduct
                compareValues(product2.setName?.lowercase(), product1.setName?.lowercase())
            }
            22 -> {
                val product1 = obj1 as ScannedProduct
                val product2 = obj2 as ScannedProduct
                (product2.marketPrice?.toDouble() ?: 0.0).compareTo(product1.marketPrice?.toDouble() ?: 0.0)
            }
            23 -> {
                val category1 = obj1 as GameCategory
                val category2 = obj2 as GameCategory
                category1.name.compareTo(category2.name)
            }
            24 -> {
                val value1 = obj1 as PluginEntry
                val value2 = obj2 as PluginEntry
                compareValues(value1.priority, value2.priority)
            }
            25 -> {
                val entry1 = obj1 as Map.Entry<*, *>
                val entry2 = obj2 as Map.Entry<*, *>
                // Ascending by Int key, nulls first; key 26 is identical.
                compareValues(entry1.key as Int?, entry2.key as Int?)
            }
            26 -> {
                val entry1 = obj1 as Map.Entry<*, *>
                val entry2 = obj2 as Map.Entry<*, *>
                compareValues(entry1.key as Int?, entry2.key as Int?)
            }
            27 -> {
                val entry1 = obj1 as FeatureOwner
                val entry2 = obj2 as FeatureOwner
                compareValues(entry1.id, entry2.id)
            }

            28 -> {
                val entry1 = obj1 as CollectionEntryId
                val entry2 = obj2 as CollectionEntryId
                compareValues(entry1.value, entry2.value)
            }
            else -> {
                // Fallback for every other key: pairs ordered by Int second value, largest first
                // and nulls last.
                val pair1 = obj1 as Pair<*, *>
                val pair2 = obj2 as Pair<*, *>
                compareValues(pair2.second as Int?, pair1.second as Int?)
            }
        }
    }
}
