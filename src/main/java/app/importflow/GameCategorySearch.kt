package app.importflow

import game.category.CategorySearchState

// Game category search state during selection
public data class GameCategorySearch(
    val state: CategorySearchState,
)
