package app.preferences

import app.util.PreferenceKeys
import v2.MutablePreferences

class MarkInstallEmittedAction {
    /**
     * Sets the flag to true, so calling this again leaves the same stored state.
     */
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[PreferenceKeys.key("install_emitted")] = true
    }
}
