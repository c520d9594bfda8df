package app.collection3

import app.core.addParam
import app.dispatch4.IoDispatcher
import app.flow2.createMutableSharedFlow
import app.flow2.everyThenTimeout
import app.paging.CacheFlowFactory
import collection.service.CollectionApiImpl
import collection.service.CollectionEntryId
import collection.service.CollectionEntryIds
import collection.service.ProductsService
import collection.service.UpdateItemRequest
import collection.service.WishlistImportService
import collection.service.WishlistImportServiceImpl
import com.google.firebase.messaging.z_2
import datetime.Timestamp
import game.category.GameCategory
import http.call.HttpCall
import http.content.EmptyBody
import http.method.HttpMethod
import http.pipeline.RequestBuilder
import http.pipeline.url
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import logging.Logger

class WishlistRepository(
    private val service: ProductsService,
    private val importService: WishlistImportService,
    private val sourceFetcher: CacheFlowFactory,
    ioDispatcher: IoDispatcher,
) : WishlistDataSource {
    /**
     * Last known item list per wishlist. The remove, update and refresh methods edit this map
     * directly instead of waiting for a reload.
     */
    private val cache = MutableStateFlow<Map<CollectionId, List<CollectionProduct>>>(emptyMap())
    /**
     * Carries the ids of wishlists whose items should be fetched again.
     */
    private val syncer = createMutableSharedFlow<CollectionId>()
    /**
     * Loads each wishlist's items through loadProductDetails on the IO dispatcher.
     */
    private val itemStore = z_2(ioDispatcher) {
        loadProductDetails(it)
    }

    /**
     * Items without a productId or collectionEntryId throw inside the try, so they are left out of
     * the result rather than failing the load.
     */
    suspend fun loadProductDetails(collectionId: CollectionId): List<CollectionProduct> {
        val response = (service as CollectionApiImpl).fetchItemsWithUpdatedPrices(collectionId)
        val products = mutableListOf<CollectionProduct>()

        response.items.forEach { item ->
            try {
                // last() takes the final productData entry as the current run. An empty list
                // throws here, and the catch below skips that item.
                val currentRun = item.productData.last()

                // created and updated fall back to each other, then to Timestamp.DEFAULT, so both
                // are set when the server sends only one. Blank text fields become "" and a
                // missing quantity becomes 0.
                val product = CollectionProduct(
                    item.productId?.id ?: throw IllegalArgumentException("Required value was null."),
                    item.sku,
                    currentRun.productName ?: "",
                    currentRun.setName,
                    currentRun.setNameId,
                    currentRun.rarity,
                    item.cachedMarketPrice,
                    currentRun.condition ?: "",
                    item.collectionEntryId?.id ?: throw IllegalArgumentException("Required value was null."),
                    item.quantity ?: 0,
                    item.created ?: item.updated ?: Timestamp.DEFAULT,
                    item.updated ?: item.created ?: Timestamp.DEFAULT,
                    currentRun.printing ?: "",
                    currentRun.language ?: "",
                    currentRun.collectorNumber ?: "",
                    currentRun.categoryId,
                    currentRun.productLineName,
                    currentRun.setCode,
                )

                products.add(product)
            } catch (e: Exception) {
                // One malformed entry is logged and dropped, so it never empties the whole list.
                Logger.warning("Failed to parse product details for product id: ${item.productId}",4, e)
            }
        }

        return products
    }

    suspend fun syncCollection(collectionId: CollectionId, item: QuantifiedProduct) {
        val items = listOf(item)
        (service as CollectionApiImpl).addItemsToWishlist(collectionId, items)
        delay(300)
        syncer.emit(collectionId)
    }

    suspend fun uploadItems(collectionId: CollectionId, items: List<QuantifiedProduct>, ignoreErrors: Boolean) {
        (service as CollectionApiImpl).addItemsToWishlist(collectionId, items)
        // A resync is signalled only when ignoreErrors is true. Otherwise the cached list stays as
        // it was.
        if (ignoreErrors)  {
            syncer.emit(collectionId)
        }
    }

    fun observeItems(collectionId: CollectionId): Flow<List<CollectionProduct>> = itemStore.h(collectionId)

    suspend fun moveItems(
        source: CollectionId,
        target: CollectionId,
        items: ArrayList<QuantifiedProduct>
    ) {
        val entryIds = itemStore.h(source)
            .map { products ->
                products.mapNotNull { product ->
                    val matchingQuantified = items.find {
                        it.productId?.id == product.productId ||
                        it.sku?.value == product.productSku?.value
                    }

                    if (matchingQuantified != null) {
                        CollectionEntryId(product.id)
                    } else null
                }
            }
            .everyThenTimeout()

        val productsApi = service as CollectionApiImpl
        val moveUrl = productsApi.moveItemsUrl

        val moveRequest = RequestBuilder().apply {
            method = HttpMethod.POST
            url(moveUrl)
            addParam("sourceWishlistKey", source.value)
            addParam("targetWishlistKey", target.value)
            // When entryIds is null, the request is sent with an empty body.
            body = entryIds ?: EmptyBody
            method = HttpMethod.POST

        }

        HttpCall(moveRequest, productsApi.client).execute()

        syncer.emit(target)

    }

    // Deletes every item of the wishlist on the server and clears the cached list.
    suspend fun refreshItems(collectionId: CollectionId) {
        val productsApi = service as CollectionApiImpl
        val wishlistItemsUrl = productsApi.buildWishlistUrl(collectionId) + "/items/all"
        val refreshRequest = RequestBuilder().apply {
            method = HttpMethod.DELETE
            url(wishlistItemsUrl)
        }

        HttpCall(refreshRequest, productsApi.client).execute()
        // The cache is cleared only after the DELETE call returns, so a thrown error leaves the
        // old list cached.
        storeItems(collectionId, emptyList())
    }


    suspend fun removeItem(collectionId: CollectionId, id: Long) {
        (service as CollectionApiImpl).removeItem(collectionId, id)
        // A wishlist with no cached entry counts as empty. The result is then stored as an empty
        // list.
        val currentElements = cache.value[collectionId].orEmpty()
        val remaining = currentElements.filter { it.id != id }
        storeItems(collectionId, remaining)
    }

    suspend fun removeItems(collectionId: CollectionId, ids: List<CollectionEntryId>) {
        val productsApi = service as CollectionApiImpl
        val deleteItems = productsApi.buildWishlistUrl(collectionId) + "/items/bulkdelete"

        HttpCall(RequestBuilder().apply {
            method = HttpMethod.DELETE
            url(deleteItems)
            body = CollectionEntryIds(ids)
        }, productsApi.client).execute()

        val currentElements = cache.value[collectionId].orEmpty()

        // Cached entries whose id is in ids are dropped. Ids with no cached entry are ignored.
        val remaining = currentElements.filter { CollectionEntryId(it.id) !in ids }
        storeItems(collectionId, remaining)
    }

    suspend fun addItem(collectionId : CollectionId, name: String?, category: GameCategory, ignoreErrors: Boolean) {
        val importApi = importService as WishlistImportServiceImpl
        val importCall = HttpCall(RequestBuilder().apply {
            method = HttpMethod.POST
            url(importApi.importUrl)
            addParam("wishlistKey", collectionId.value)
            addParam("categoryId", category.id)
            addParam("ignoreErrors", ignoreErrors)
            body = name ?: EmptyBody
        }, importApi.client)

        importCall.execute()

        syncer.emit(collectionId)
    }

    suspend fun copyItems(
        source: CollectionId,
        target: CollectionId,
        items: ArrayList<QuantifiedProduct>
    ) {
        val entryIds = itemStore.h(source)
            .map { products ->
                products.mapNotNull { product ->
                    val matchingQuantified = items.find {
                        it.productId?.id == product.productId ||
                                it.sku?.value == product.productSku?.value
                    }

                    if (matchingQuantified != null) {
                        CollectionEntryId(product.id)
                    } else null
                }
            }
            .everyThenTimeout()

        val productsApi = service as CollectionApiImpl
        val requestCall = RequestBuilder()
        requestCall.method = HttpMethod.POST
        requestCall.url(productsApi.copyItemsUrl)
        requestCall.addParam("sourceWishlistKey", source.value)
        requestCall.addParam("targetWishlistKey", target.value)
        // When entryIds is null, the request is sent with an empty body.
        requestCall.body = entryIds ?: EmptyBody

        HttpCall(requestCall, productsApi.client).execute()

        // Both wishlists are signalled, source first, since the request names both.
        syncer.emit(source)
        syncer.emit(target)
    }

    suspend fun updateItemQuantity(
        collectionId: CollectionId,
        id: Long,
        newQty: Int
    ) {

        // The cache takes newQty before the request is sent, so it keeps that value even if the
        // call then fails. If no cached entry has this id, the list is stored unchanged.
        val currentItems = cache.value[collectionId].orEmpty()
        val updated = currentItems.map {
            if (it.id == id) it.copy(quantity = newQty) else it
        }
        storeItems(collectionId, updated)

        val productsApi = service as CollectionApiImpl
        val updateItemRequest = productsApi.buildWishlistUrl(collectionId) + "/item/" + id + "/update"

        HttpCall(RequestBuilder().apply {
            method = HttpMethod.POST
            url(updateItemRequest)
            body = UpdateItemRequest(
                quantity = newQty,
                collectionEntryId = id
            )
        }, productsApi.client).execute()
    }

    // Removes the entry on the server, then adds the given item back and resyncs.
    suspend fun deleteItem(collectionId: CollectionId, id: Long, item: QuantifiedProduct ) {
        (service as CollectionApiImpl).removeItem(collectionId, id)

        syncCollection(collectionId, item)
    }

    /**
     * Replaces the whole list for this wishlist. update retries its lambda on concurrent writes,
     * so the map is rebuilt from the latest value each time.
     */
    fun storeItems(collectionId: CollectionId, items: List<CollectionProduct>) {
        cache.update { current ->
            current.toMutableMap().apply {
                put(collectionId, items)
            }
        }
    }
}
