/*
 * Writes one recorded category use into DataStore preferences in a single edit: the category's id
 * becomes the active category, and the given id list replaces the stored list.
 */
package categoryusage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import game.category.GameCategory

class SaveCategoryUsage(private val category: GameCategory, private val categoryIds: String) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[intPreferencesKey("ACTIVE_CATEGORY_KEY")] = category.id
        preferences[stringPreferencesKey("LATEST_USED_CATEGORIES_KEY")] = categoryIds
    }
}
