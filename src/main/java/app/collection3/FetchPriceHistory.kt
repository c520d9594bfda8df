/*
 * Fetches price history for the key's product id, sending the range as its API name through the
 * service cast to CollectionApiImpl.
 */
package app.collection3

import collection.service.CollectionApiImpl

// Range name as expected by the price history API
private val PriceHistoryRange.apiValue: String
    get() = when (ordinal) {
        0 -> "month"
        1 -> "quarter"
        2 -> "semi-annual"
        3 -> "annual"
        else -> throw NoWhenBranchMatchedException()
    }

suspend fun fetchPriceHistory(repository: ProductRepository, key: ProductPriceHistoryKey): PriceHistoryResponse = (repository.productsService as CollectionApiImpl).fetchPriceHistory(key.productId, key.range.apiValue)
