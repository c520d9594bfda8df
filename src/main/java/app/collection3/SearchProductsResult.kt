/*
 * Holds one search page's items, typed as Any, and its total results count; equality compares the
 * items, then the count, and toString labels the count metaData.
 */
package app.collection3

class SearchProductsResult (val resultsCount: SearchResultsCount, val items: ArrayList<Any>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchProductsResult) return false

        if (items != other.items) return false
        if (resultsCount != other.resultsCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + resultsCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchProductsFetchData(items=$items, metaData=$resultsCount)"
    }
}
