package categoryusage

import game.category.GameCategory
import kotlinx.coroutines.flow.Flow

/**
 * The recently used game categories (CategoryUsageRepository implements): the active category id
 * (null until one is saved) and the last used ids as a comma-separated string.
 */
interface CategoryUsageSource {
    val activeCategoryFlow: Flow<Int?>
    val latestUsedCategoriesFlow: Flow<String?>

    /** Makes [category] the active one and puts it first among the latest used. */
    suspend fun recordCategoryUsage(category: GameCategory)
}
