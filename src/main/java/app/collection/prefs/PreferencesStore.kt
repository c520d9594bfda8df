/*
 * On sign-out, clears the rarity, variant and language entries from the shared preferences
 * DataStore in one edit.
 */
package app.collection.prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import logging.Logger
import app.core.async.DependencyMarker

class PreferencesStore(
    context: Context
) : DependencyMarker {

    private val dataStore = context.dataStore

    override suspend fun signOut() {
        Logger.log(3) { "Saving rarity preferences" }
        // All three removals commit together, and removing a key that is absent changes nothing.
        dataStore.edit { preferences ->
            preferences.minusAssign(rarityPreferenceKey)
            preferences.minusAssign(variantPreferenceKey)
            preferences.minusAssign(languagePreferenceKey)
        }
    }
}
