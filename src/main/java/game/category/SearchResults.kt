package game.category

import kotlinx.collections.immutable.ImmutableList

/**
 * Holds the categories for a search as a CategorySearchState.
 */
data class SearchResults(
    val categories: ImmutableList<GameCategory>,
) : CategorySearchState
