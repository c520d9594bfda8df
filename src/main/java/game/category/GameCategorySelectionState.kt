package game.category

import app.categoryusage.CategoryUsage
import app.core.PersistentCollections
import app.lists.CollectionItemList

/**
 * Defaults to MAGIC, with recent categories seeded from CategoryUsage.defaultRecentCategories.
 */
data class GameCategorySelectionState(
    val activeGameCategory: GameCategory = GameCategory.MAGIC,
    val recentGameCategories: CollectionItemList<GameCategory> =
        PersistentCollections.toCollectionItemList(CategoryUsage.defaultRecentCategories)
)
