package app.cache

/** What the product search shows. */
sealed interface ProductResultsState

/** The search results loaded so far, each with its staged quantity; [hasMore] while pages remain. */
data class ProductResults(val items: List<SearchedProductItem>, val hasMore: Boolean) : ProductResultsState
