/*
 * Holds a result count with its query and an optional game name.
 */
package app.cache

data class SearchResultsDescription(val count: Int, val query: String, val gameName: String?)
