/*
 * Carries one paginated view state of found products as a CollectionId.
 */
package app.product

import ui.paging.PaginatedViewState

data class SearchedProducts(
    val paginatedProducts: PaginatedViewState<*>,
) : CollectionId
