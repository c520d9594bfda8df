/*
 * Keeps each wishlist's items in one in-memory map and exposes them as per-wishlist shared flows,
 * while changes go to the wishlist HTTP endpoints. observeItems builds one cached flow per
 * wishlist that reads the map, fills it through loadProductDetails, and reloads whenever syncer
 * emits that wishlist's id. Changes either patch the map directly through storeItems (removals,
 * quantity changes, clearing) or emit on syncer so the flow reloads from the server. Move and copy
 * first read entry ids from the observed source list, so they wait until that list has loaded.
 * Most calls cast service to CollectionApiImpl, which throws ClassCastException for any other
 * ProductsService.
 */
package app.collection3

import app.dispatch4.IoDispatcher
import app.flow2.collectWithTimeout
import app.flow2.createMutableSharedFlow
import app.flow2.shareInBackgroundDefault
import app.paging.CacheFlowFactory
import collection.service.CollectionApiImpl
import collection.service.CollectionEntryId
import collection.service.CollectionProductData
import collection.service.ProductsService
import collection.service.WishlistImportService
import game.category.GameCategory
import io.ktor.client.request.delete
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import logging.Logger

/** productData entries carry more keys than the app reads. */
private val productDataJson = Json { ignoreUnknownKeys = true }

class WishlistRepository(
    private val service: ProductsService,
    private val importService: WishlistImportService,
    private val sourceFetcher: CacheFlowFactory,
    private val ioDispatcher: IoDispatcher,
) : ProductsSource {
    /**
     * Entries are replaced whole through update, so collectors get a new map snapshot on each
     * change. A wishlist with no key counts as not cached, so removing its key makes the next load
     * come from the server.
     */
    private val cache = MutableStateFlow<Map<CollectionId, List<CollectionProduct>>>(emptyMap())
    /**
     * Each emitted id is filtered in observeItems, so only the flow of the matching wishlist
     * reloads.
     */
    private val syncer = createMutableSharedFlow<CollectionId>()
    /**
     * One shared flow per wishlist: it loads the items through loadProductDetails while nothing
     * is cached, and again whenever syncer names the wishlist.
     */
    private val itemStore = ConcurrentHashMap<CollectionId, Flow<List<CollectionProduct>>>()

    /**
     * Each returned item becomes a CollectionProduct built from the last element of its
     * productData. An item is logged and skipped if decoding fails, productData is empty (last()
     * throws), or productId or collectionEntryId is null. So the result can be shorter than
     * response.items: three items, one without an entry id, give two products.
     */
    suspend fun loadProductDetails(collectionId: CollectionId): List<CollectionProduct> {
        val response = (service as CollectionApiImpl).fetchItemsWithUpdatedPrices(collectionId)
        val products = mutableListOf<CollectionProduct>()

        response.items.forEach { item ->
            try {
                val currentRun = productDataJson.decodeFromJsonElement(CollectionProductData.serializer(), item.productData.last())

                // created and updated fall back to each other, then to the epoch, so both are set
                // when the server sends only one. Blank text fields become "" and a missing
                // quantity becomes 0.
                val product = CollectionProduct(
                    id = item.productId ?: throw IllegalArgumentException("Required value was null."),
                    sku = item.sku,
                    name = currentRun.productName ?: "",
                    setName = currentRun.setName,
                    setNameId = currentRun.setNameId,
                    collectorNumber = currentRun.collectorNumber ?: "",
                    marketPrice = item.marketPrice,
                    rarityName = currentRun.rarity,
                    collectionEntryId = item.collectionEntryId ?: throw IllegalArgumentException("Required value was null."),
                    quantity = item.quantity ?: 0,
                    createdAt = item.created ?: item.updated ?: Instant.fromEpochMilliseconds(0),
                    updatedAt = item.updated ?: item.created ?: Instant.fromEpochMilliseconds(0),
                    condition = currentRun.condition ?: "",
                    printing = currentRun.printing ?: "",
                    language = currentRun.language ?: "",
                    categoryId = currentRun.categoryId,
                    productLineName = currentRun.productLineName,
                    setCode = currentRun.setCode,
                )

                products.add(product)
            } catch (e: Exception) {
                Logger.warningLazy(e) { "Failed to parse product details for product id: ${item.productId}" }
            }
        }

        return products
    }

    /**
     * Adds the single item, then waits 300 ms before asking the wishlist's flow to reload.
     */
    override suspend fun syncCollection(collectionId: CollectionId, item: QuantifiedProduct) {
        val items = listOf(item)
        (service as CollectionApiImpl).addItemsToWishlist(collectionId, items)
        delay(300)
        syncer.emit(collectionId)
    }

    override suspend fun uploadItems(collectionId: CollectionId, items: List<QuantifiedProduct>, ignoreErrors: Boolean) {
        (service as CollectionApiImpl).addItemsToWishlist(collectionId, items)
        // The reload is requested only when ignoreErrors is true. Otherwise the cached list stays
        // as it was until something else resyncs it.
        if (ignoreErrors)  {
            syncer.emit(collectionId)
        }
    }

    /**
     * Later calls with the same id return the flow stored on the first call. Null cache values are
     * filtered out, so collectors only see loaded lists, and sharing runs on ioDispatcher.
     */
    override fun observeItems(collectionId: CollectionId): Flow<List<CollectionProduct>> =
        itemStore.getOrPut(collectionId) {
            sourceFetcher.fetchCached<CollectionId, List<CollectionProduct>, List<CollectionProduct>>(
                cacheFlow = cache.map { it[collectionId] },
                unsafeFetchFunction = { loadProductDetails(collectionId) },
                unsafeResponseToCacheItem = { response, _ -> response },
                unsafeUpdateCache = { items -> storeItems(collectionId, items) },
                resetEventFlow = syncer.filter { it == collectionId },
            ).filterNotNull().shareInBackgroundDefault(ioDispatcher)
        }

    /** The entry ids of the source wishlist's items that match [items] by product or SKU. */
    private suspend fun entryIdsOf(source: CollectionId, items: List<QuantifiedProduct>): List<Long> =
        collectWithTimeout(
            observeItems(source).map { products ->
                products.mapNotNull { product ->
                    val matchingQuantified = items.find {
                        // Matches by product id, or by SKU only when the requested item has one,
                        // so two null SKUs never count as a match.
                        it.productId == product.id || (it.sku != null && it.sku == product.sku)
                    }
                    // Only products present in the source list yield ids. If three items are
                    // requested and one is no longer in the list, two entry ids come back.
                    matchingQuantified?.let { product.collectionEntryId.value }
                }
            }
        )

    override suspend fun moveItems(
        source: CollectionId,
        target: CollectionId,
        items: ArrayList<QuantifiedProduct>
    ) {
        // Suspends until the source list has been observed, within the limit that
        // collectWithTimeout applies.
        val entryIds = entryIdsOf(source, items)
        val productsApi = service as CollectionApiImpl

        // The body is the bare JSON array of entry ids, and both wishlists go as query parameters.
        productsApi.client.post(productsApi.moveItemsUrl) {
            parameter("sourceWishlistKey", source.getValue())
            parameter("targetWishlistKey", target.getValue())
            contentType(ContentType.Application.Json)
            setBody(entryIds)
        }

        // The source reloads because the moved entries have left it.
        syncer.emit(source)
        // The signal reaches only a list that is observed now: the target's cached items go, so its next observer loads them.
        cache.update { it - target }
        syncer.emit(target)
    }

    // Deletes every item of the wishlist on the server and clears the cached list.
    override suspend fun refreshItems(collectionId: CollectionId) {
        val productsApi = service as CollectionApiImpl
        // After clearing on the server, an empty list is written straight to the cache, so
        // observers see no items without a reload.
        productsApi.client.delete(productsApi.buildWishlistUrl(collectionId) + "/items/all")
        storeItems(collectionId, emptyList())
    }

    override suspend fun removeItem(collectionId: CollectionId, id: Long) {
        (service as CollectionApiImpl).deleteWishlistItem(collectionId, id)
        // The server delete runs first, so if it throws, the cache is untouched. If the wishlist
        // was never cached, orEmpty makes an empty list get stored for it.
        val currentElements = cache.value[collectionId].orEmpty()
        val remaining = currentElements.filter { it.collectionEntryId.value != id }
        storeItems(collectionId, remaining)
    }

    override suspend fun removeItems(collectionId: CollectionId, ids: List<CollectionEntryId>) {
        val productsApi = service as CollectionApiImpl
        productsApi.client.delete(productsApi.buildWishlistUrl(collectionId) + "/items/bulkdelete") {
            contentType(ContentType.Application.Json)
            // The body has the form {"items":[id, id, ...]}, holding the raw entry id values.
            setBody(buildJsonObject { put("items", kotlinx.serialization.json.JsonArray(ids.map { kotlinx.serialization.json.JsonPrimitive(it.value) })) })
        }

        val currentElements = cache.value[collectionId].orEmpty()

        // Compares whole CollectionEntryId values, unlike removeItem, which compares the Long
        // inside them.
        val remaining = currentElements.filter { it.collectionEntryId !in ids }
        storeItems(collectionId, remaining)
    }

    override suspend fun addItem(collectionId : CollectionId, name: String?, category: GameCategory, ignoreErrors: Boolean) {
        // Sends the name as the plain request body to the import endpoint, with a null name sent
        // as empty text. The wishlist then reloads to pick up whatever the import created.
        importService.client.post(importService.importUrl) {
            parameter("wishlistKey", collectionId.getValue())
            parameter("categoryId", category.id)
            parameter("ignoreErrors", ignoreErrors)
            setBody(name.orEmpty())
        }

        syncer.emit(collectionId)
    }

    override suspend fun copyItems(
        source: CollectionId,
        target: CollectionId,
        items: ArrayList<QuantifiedProduct>
    ) {
        val entryIds = entryIdsOf(source, items)
        val productsApi = service as CollectionApiImpl

        productsApi.client.post(productsApi.copyItemsUrl) {
            parameter("sourceWishlistKey", source.getValue())
            parameter("targetWishlistKey", target.getValue())
            contentType(ContentType.Application.Json)
            setBody(entryIds)
        }

        syncer.emit(source)
        // The signal reaches only a list that is observed now: the target's cached items go, so its next observer loads them.
        cache.update { it - target }
        syncer.emit(target)
    }

    override suspend fun updateItemQuantity(
        collectionId: CollectionId,
        id: Long,
        newQty: Int
    ) {

        // The cache changes before the request, so observers see the new quantity at once. If the
        // post throws, the cache keeps the new value and is not rolled back. An id that matches no
        // cached entry leaves the list unchanged.
        val currentItems = cache.value[collectionId].orEmpty()
        val updated = currentItems.map {
            if (it.collectionEntryId.value == id) it.copy(quantity = newQty) else it
        }
        storeItems(collectionId, updated)

        val productsApi = service as CollectionApiImpl
        productsApi.client.post(productsApi.buildWishlistUrl(collectionId) + "/item/" + id + "/update") {
            contentType(ContentType.Application.Json)
            setBody(buildJsonObject {
                put("listItemId", id)
                put("quantity", newQty)
            })
        }
    }

    // Removes the entry on the server, then adds the given item back and resyncs.
    override suspend fun deleteItem(collectionId: CollectionId, id: Long, item: QuantifiedProduct ) {
        (service as CollectionApiImpl).deleteWishlistItem(collectionId, id)

        // Re-adding goes through syncCollection, so the 300 ms wait and the reload follow the
        // delete.
        syncCollection(collectionId, item)
    }

    /**
     * Copies the map and replaces one entry, so the StateFlow sees a new map and emits. update
     * retries the lambda if another writer changed the map at the same time.
     */
    override fun storeItems(collectionId: CollectionId, items: List<CollectionProduct>) {
        cache.update { current ->
            current.toMutableMap().apply {
                put(collectionId, items)
            }
        }
    }
}
