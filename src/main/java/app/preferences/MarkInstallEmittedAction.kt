/*
 * Sets the boolean preference "install_emitted" to true in the MutablePreferences supplied by the
 * caller.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class MarkInstallEmittedAction {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[booleanPreferencesKey("install_emitted")] = true
    }
}
