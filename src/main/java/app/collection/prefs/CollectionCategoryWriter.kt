/*
 * Saves the chosen collection category in a Preferences DataStore as an integer code under the
 * collection_category key. Each enum value maps to a fixed constant.
 */
package app.collection.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import collection.service.CollectionCategory

class CollectionCategoryWriter(
    private val dataStore: DataStore<Preferences>,
) {
    suspend fun saveCategory(category: CollectionCategory) {
        // edit runs the block as one atomic read-modify-write and suspends until the change is
        // persisted.
        dataStore.edit { prefs ->
            prefs[intPreferencesKey("collection_category")] = when (category) {
                // As an expression, this when must cover every CollectionCategory case, so a new
                // case will not compile until it gets a code.
                CollectionCategory.LIST -> CATEGORY_LIST
                CollectionCategory.DECK -> CATEGORY_DECK
            }
        }
    }

    // Values stored under the category preference key
    private companion object {
        private const val CATEGORY_LIST = 0
        private const val CATEGORY_DECK = 1
    }
}
