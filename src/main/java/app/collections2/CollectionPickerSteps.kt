/*
 * Turns each value a flow emits into a new result, combining it with a list fixed when the
 * collector is built, and passes that result on to another collector. The kind chosen at
 * construction decides what the emitted value is. It can be a search query, a sort order, a
 * collection or deck selection mode, or a list of products. Every emission computes exactly one
 * result and emits it downstream once. Search branches can also record an analytics event.
 */
package app.collections2

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.MyCollectionsSearched
import analytics.events2.SearchQuery
import analytics.events2.SearchResultsCount
import app.cards2.CardListUtils
import app.collection3.Collection2
import app.collection3.CollectionProduct
import app.collection3.ListId
import app.collection3.ProductKey
import app.collection5.CollectionListViewItem
import app.collection5.ProductItem
import app.collection5.SelectionState
import app.collection5.ViewMode
import app.core.PersistentCollections
import app.deck.DeckSection
import app.deckselection.DeckSelection
import app.deckselection.DeckSelectionOff
import app.deckselection.DeckSelectionOn
import app.products.ImageUrls
import app.products.LongIds
import app.products.SortOrder
import app.util.ProductDetailsParser
import collection.service.CollectionEntryId
import deck.CardList
import deck.DeckCard
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms each emitted value together with [source] and forwards the result to [downstream].
 *
 * @param downstream collector that receives the transformed value
 * @param source     list the emitted value is applied to
 * @property kind    selects the transformation
 */
internal class CollectionPickerSteps(
    private val downstream: FlowCollector<Any?>,
    private val source: List<Any?>,
    private val kind: kotlin.Int
) : FlowCollector<Any?> {
    /**
     * Because kind never changes, every value goes through the same branch; a value of the wrong
     * type fails its cast with a ClassCastException before anything is forwarded.
     */
    override suspend fun emit(value: Any?) {
        val result: Any? = when (kind) {
            // A blank query such as "  " returns the source list unchanged and records no
            // analytics; only a non-blank query filters and tracks.
            0, 8 -> {
                val query = value as String
                val filtered = if (query.isNotBlank())
                    CardListUtils.filterByQuery(query, source).also {
                        // Tracking runs inside also, so the count is the filtered size: 3 matches
                        // out of 10 items reports SearchResultsCount(3).
                        AnalyticsTrackerHolder.Instance.trackExperiment(
                            MyCollectionsSearched,
                            listOf(
                                SearchQuery(query),
                                SearchResultsCount(it.size)
                            )
                        )
                    }
                else source
                filtered
            }
            // Kinds 1 and 4 sort exactly as the else branch does.
            1, 4 -> {
                val order = value as SortOrder
                CardListUtils.sortCards(source, order)
            }
            2 -> {
                val mode = value as CollectionSelection
                (source as List<Collection2>).map {
                    CollectionListViewItem(
                        collectionId = it.collectionId as ListId,
                        title = it.title,
                        description = it.description,
                        imageUrl1 = it.imageUrl1,
                        imageUrl2 = it.imageUrl2,
                        imageUrl3 = it.imageUrl3,
                        quantity = it.quantity,
                        marketPrice = it.marketPrice,
                        updatedAt = it.marketPriceUpdated?.let { ts -> CardListUtils.formatUpdatedAt(ts) },
                        selectionState = when (mode) {
                            // With selection off every row is ENABLED; with selection on a row is
                            // SELECTED only when its collectionId is among selectedCollections,
                            // otherwise NOT_SELECTED.
                            SelectionOff -> SelectionState.ENABLED
                            is SelectionOn -> when (it.collectionId) {
                                in mode.selectedCollections -> SelectionState.SELECTED
                                else -> SelectionState.NOT_SELECTED
                            }
                        }
                    )
                }.let { PersistentCollections.toPersistentSet(it) }
            }
            // Filters like kinds 0 and 8 but never records analytics.
            3 -> {
                val query = value as String
                val filtered =
                    if (query.isNotBlank()) CardListUtils.filterByQuery(query, source) else source
                filtered
            }
            5 -> {
                // Indexes the emitted products by id; with duplicate ids associateBy keeps the
                // last one. Source ids with no matching product are dropped, and output follows
                // source order: source [1, 2, 3] with products 1 and 3 yields two entry ids, for 1
                // then 3.
                val items2 = value as List<CollectionProduct>
                val index = items2.associateBy { it.id }
                (source as List<LongIds>).mapNotNull { id ->
                    index[id]?.let { item -> CollectionEntryId(item.collectionEntryId) }
                }
            }
            6 -> {
                val query = value as String
                val filtered = if (query.isNotBlank()) {
                    // Matches product names case-insensitively, so "dra" matches "Dragon".
                    source.filter { item ->
                        (item as CollectionProduct).name.contains(query, ignoreCase = true)
                    }
                } else source
                // The result is a Pair of the query and its matches rather than the matches alone.
                query to filtered
            }
            7 -> {
                val sel = value as DeckSelection
                (source as List<DeckCard>).map { card ->
                    val details = ProductDetailsParser.parse(
                        card.listPriceCents,
                        card.inventoryLevel,
                        card.availableQuantity
                    )
                    // Price and trend come from the first and second parts of the parser result
                    // built from list price, inventory level and available quantity.
                    ProductItem(
                        productId = card.productId,
                        variantId = card.variantId,
                        cardImageUrl = ImageUrls.productImageUrl(card.productId),
                        title = card.title,
                        priceIn1c = card.priceIn1c,
                        selectionState = when (sel) {
                            // Selection is keyed on product id plus variant id, so two variants of
                            // one product are selected independently.
                            DeckSelectionOff -> ViewMode.ENABLED
                            is DeckSelectionOn -> when (ProductKey(card.productId, card.variantId)) {
                                in sel.selectedKeys -> ViewMode.SELECTED
                                else -> ViewMode.NOT_SELECTED
                            }
                        },
                        price = details.first,
                        trend = details.second,
                        count7d = card.count7d,
                        count1d = card.count1d,
                        listPriceCents = card.listPriceCents,
                        availableQuantity = card.availableQuantity,
                        inventoryLevel = card.inventoryLevel,
                        catalogGroupId = card.catalogGroupId,
                        marketPrice = card.marketPrice
                    )
                }.let { items: List<ProductItem> ->
                    CardList(
                        PersistentCollections.toPersistentList(items),
                        DeckSection.Default
                    )
                }
            }
            else -> run {
                // Covers every kind not listed above, for example 9, by sorting the source with
                // the emitted order.
                val order = value as SortOrder
                CardListUtils.sortCards(source, order)
            }
        }
        // Suspends until the downstream collector has handled the result, so the next value is not
        // transformed before that.
        downstream.emit(result)
    }
}
