package app.collection.prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import logging.Logger
import d8.DependencyMarker

class PreferencesStore(
    context: Context
) : ClearablePreferences, DependencyMarker {

    private val dataStore = context.dataStore

    override suspend fun clearPreferences() {
        Logger.log(3) { "Saving rarity preferences" }
        // Only the rarity, variant and language keys are removed, in one edit; other keys stay.
        dataStore.edit { preferences ->
            preferences.minusAssign(rarityPreferenceKey)
            preferences.minusAssign(variantPreferenceKey)
            preferences.minusAssign(languagePreferenceKey)
        }
    }
}
