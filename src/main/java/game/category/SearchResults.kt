package game.category

import app.lists.CollectionItemList

/**
 * Holds the categories for a search as a CategoryItem.
 */
data class SearchResults(
    val categories: CollectionItemList<CategoryInfo>,
) : CategoryItem
