package categoryusage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.dispatch4.IoDispatcher
import app.flow2.collectWithTimeout
import app.flow2.shareInBackgroundDefault
import game.category.GameCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Tracks which categories have been recently used. Stores the last 5 categories in DataStore along
 * with the explicitly selected active category.
 */
class CategoryUsageRepository(
    context: Context,
    ioDispatcher: IoDispatcher
) : CategoryUsageSource {

    private val dataStore = context.preferencesDataStore

    /** Flow of the currently active category */
    override val activeCategoryFlow = dataStore.data
        .map { it[intPreferencesKey("ACTIVE_CATEGORY_KEY")] }
        .shareInBackgroundDefault(ioDispatcher)

    /** Flow of the latest used categories */
    override val latestUsedCategoriesFlow: Flow<String?> = dataStore.data
        .map { it[stringPreferencesKey("LATEST_USED_CATEGORIES_KEY")] }
        .shareInBackgroundDefault(ioDispatcher)

    /** Updates latest categories and sets selected category as active */
    override suspend fun recordCategoryUsage(category: GameCategory) {
        // A missing key gives null, which is treated as an empty list below.
        val latestCategories = collectWithTimeout(dataStore.data
            .map { it[stringPreferencesKey("LATEST_USED_CATEGORIES_KEY")] })
        // The new id goes first, then the stored ids, and the list is cut to 5. For example, 7
        // with "3,7,1,4,9" gives "7,3,1,4,9". An id already in the list is moved to the front
        // rather than added again.
        val categoryIds = mutableListOf(category.id).apply {
            addAll(latestCategories?.split(',')?.mapNotNull { it.toIntOrNull() }.orEmpty())
        }.distinct().take(5).joinToString(separator = ",")

        // Writes the active category and the recent list in one DataStore edit.
        dataStore.edit(SaveCategoryUsage(category, categoryIds))
    }

}
