package game.category

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Defaults to MAGIC, with no recent categories.
 */
data class GameCategorySelectionState(
    val activeGameCategory: GameCategory = GameCategory.MAGIC,
    val recentGameCategories: ImmutableList<GameCategory> = persistentListOf()
)
