/*
 * Searches products by set name within the key's game category, sorted by ascending set order,
 * through the service held by the given source. Only the game term filter is filled; rarity and
 * set filters stay empty and price sorting is off.
 */
package app.collection3

import collection.service.SearchProductsFiltersRequest
import collection.service.SearchProductsRequest
import collection.service.SearchProductsTermFiltersRequest
import collection.service.SearchSettings
import sorting.toSortRequest
import ui.paging.ItemSortOrder

internal suspend fun fetchProductsSet(source: ProductsSetSource, key: ProductsSetKey) =
    source.service.searchProducts(
        value = key.name,
        request = SearchProductsRequest(
            search = SearchSettings(sortPrice = false),
            filters = SearchProductsFiltersRequest(
                terms = SearchProductsTermFiltersRequest(
                    games = listOf(key.gameCategory.searchTerm),
                    rarities = emptyList(),
                    sets = emptyList()
                )
            ),
            sort = ItemSortOrder.SET_ASC.toSortRequest()
        )
    )
