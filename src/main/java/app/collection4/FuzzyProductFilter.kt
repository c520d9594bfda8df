package app.collection4

import app.collection3.CollectionQuery
import app.collection3.SearchItem
import collection.service.SearchScope
import game.category.GameCategory
import app.paging.FetchResult as ImportSource
import app.paging.SuccessResult

/**
 * On a successful response with a query of at least two characters, keeps the products whose name
 * roughly contains the query and searches for their skus; otherwise falls back to a card search.
 */
public class FuzzyProductFilter(
    private val query: String,
    private val sources: ProductsSearchSources,
    private val categoryId: String,
    private val options: GameCategory
) {
    public suspend operator fun invoke(response: ImportSource): Any? {
        // Both conditions are required, so a one-character query always takes the plain card
        // search below, even on success.
        if (response is SuccessResult && query.length >= 2) {
            // The response data is cast unchecked; any element that is not a SearchItem fails when
            // it is read.
            val namedProducts = fuzzyFilterNames(response.data as Iterable<SearchItem>, query)
            // Matched products without a sku are dropped, since the follow-up search works by ids.
            val skus = namedProducts.mapNotNull { it.sku }
            if (skus.isNotEmpty()) {
                return sources.searchProductsSource.searchProducts(
                    category = categoryId,
                    sort = options,
                    filter = SearchDefaults.defaultOptions,
                    ids = skus,
                    searchScope = listOf(SearchScope.CARDS),
                    includeTotals = false
                )
            } else {
                // A null result means no matched product had a sku.
                return null
            }
        } else {
            // No usable response or too short a query: run a plain card search.
            return CollectionQuery.queryWithDefaults(
                searchCatalog = sources.searchProductsSource, query = categoryId,
                category = options, sortOrder = SearchDefaults.defaultOptions,
                searchScope = listOf(SearchScope.CARDS)
            )
        }
    }

    /**
     * Keeps the products whose name roughly contains the query.
     */
    private fun fuzzyFilterNames(
        products: Iterable<SearchItem>,
        query: String
    ): List<SearchItem> {
        // A missing name becomes empty and never matches, because the query here is at least two
        // characters.
        return products.filter { searchSet -> fuzzyFilterNames(searchSet.name ?: "", query) }
    }

    /**
     * A name can only match if it is at least as long as the query.
     */
    private fun fuzzyFilterNames(
        name: String,
        query: String
    ): Boolean {
        val pattern: String = query.lowercase()
        val name2: String = name.lowercase()
        // The length check also keeps every substring window in range.
        return if (pattern.length > name2.length) false else levenshteinDistanceCompare(pattern, name2)
    }

    /**
     * Compares the pattern with every substring of the same length.
     *
     * @return true if one of them is within the allowed edit distance.
     */
    private fun levenshteinDistanceCompare(pattern: String, query: String): Boolean {
        // Short patterns allow one edit and longer ones two, e.g. "orc" allows 1 and "dragon"
        // allows 2.
        val maximumDistance: Int = if (pattern.length < 6) 1 else 2
        fun charSubSearch(start: Int): Boolean {
            val name = query.substring(start, start + pattern.length)
            // An exact window match skips the distance computation.
            if (pattern == name) {
                return true
            }
            return levenshteinDistance(pattern, name) <= maximumDistance
        }
        // Every window start is tried, e.g. pattern length 3 in a name of length 5 gives starts 0,
        // 1 and 2.
        return (0..query.length - pattern.length).any { start -> charSubSearch(start) }
    }

    /**
     * Edit distance between [first] and [second], computed with two alternating rows.
     */
    private fun levenshteinDistance(first: String, second: String): Int {
        if (first == second) {
            return 0
        }
        if (first.isEmpty()) {
            return second.length
        }
        if (second.isEmpty()) {
            return first.length
        }
        val length = first.length
        val rowSize = length + 1
        val columns = second.length + 1
        // The first row is the cost of building each prefix of first from an empty string.
        var previous = Array(rowSize) { it }
        var current = Array(rowSize) { 0 }
        for (column in 1 until columns) {
            current[0] = column
            for (row in 1 until rowSize) {
                val before = row - 1
                val cost = if (first[before] == second[column - 1]) 0 else 1
                // The three terms are deletion, insertion and substitution, e.g. "cat" to "cut"
                // costs 1.
                current[row] = minOf(minOf(previous[row] + 1, current[before] + 1), previous[before] + cost)
            }
            // After the swap, previous holds the newest row, which is why the result is read from
            // previous.
            val swap = current
            current = previous
            previous = swap
        }
        return previous[length]
    }
}
