/*
 * Converts collections into picker list items and marks each one as selected when its id is in the
 * given set. The result is a persistent list in the same order as the input.
 */
package app.collection.select

import app.cards2.CardListUtils
import app.collection3.Collection2
import app.collection3.CollectionId
import app.collection3.ListId
import app.collection5.CollectionListViewItem
import app.collection5.SelectionState
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

fun toCollectionItem(collections: List<Collection2>, selectedCollections: Set<CollectionId>): PersistentList<CollectionListViewItem> =
    collections.map {
        // A collection whose id is absent from the set, including when the set is empty, becomes
        // NOT_SELECTED.
        val isSelected = it.collectionId in selectedCollections
        CollectionListViewItem(
            id = ListId(it.collectionId.value),
            name = it.title,
            description = it.description,
            firstImageUrl = it.imageUrl1,
            secondImageUrl = it.imageUrl2,
            lastImageUrl = it.imageUrl3,
            quantity = it.quantity,
            value = it.marketPrice,
            updatedAt = it.marketPriceUpdated?.let(CardListUtils::formatUpdatedAt),
            selectionState = if (isSelected) SelectionState.SELECTED else SelectionState.NOT_SELECTED,
        )
    }.toPersistentList()
