package app.collections4

import app.collection3.Collection2
import app.collection3.CollectionId
import app.paging.EmptyResult
import app.paging.FetchResult
import app.paging.ImportSource
import app.paging.SuccessResult

// Finds the collection with the target id in either loaded result; caseIndex selects which of its fields is returned.
private class ItemLookup(
    private val caseIndex: Int,
    private val target: CollectionId,
) {
    suspend operator fun invoke(
        first: FetchResult<List<Collection2>>,
        second: FetchResult<List<Collection2>>,
    ): Any? {
        // Only a SuccessResult contributes items. Failed and empty results count as an empty list.
        val firstItems = when (first) {
            is ImportSource -> null
            is EmptyResult -> null
            is SuccessResult -> first.value
        }.orEmpty()
        val secondItems = when (second) {
            is ImportSource -> null
            is EmptyResult -> null
            is SuccessResult -> second.value
        }.orEmpty()
        // First is concatenated ahead of second, so if both hold the id, the item from first is
        // returned. Ids are compared by value.
        val item = (firstItems + secondItems).find { it.id.value == this.target.value }
        // Case 0 returns the item count, and any other case returns the name. Both are null when
        // no item matches.
        return when (caseIndex) {
            0 -> item?.quantity
            else -> item?.title
        }
    }
}
