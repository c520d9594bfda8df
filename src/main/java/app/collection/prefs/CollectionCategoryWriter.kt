package app.collection.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import p9.CollectionCategory

class CollectionCategoryWriter(
    private val dataStore: DataStore<Preferences>,
) {
    suspend fun saveCategory(category: CollectionCategory) {
        // The when is exhaustive, so a new CollectionCategory fails to compile until it is given a
        // stored value.
        dataStore.edit { prefs ->
            prefs[intPreferencesKey("collection_category")] = when (category) {
                CollectionCategory.Pokemon -> CATEGORY_POKEMON
                CollectionCategory.Sports -> CATEGORY_SPORTS
            }
        }
    }

    // Values stored under the category preference key
    private companion object {
        /**
         * These numbers are persisted; renumbering changes the meaning of values already saved.
         */
        private const val CATEGORY_POKEMON = 0
        private const val CATEGORY_SPORTS = 1
    }
}
