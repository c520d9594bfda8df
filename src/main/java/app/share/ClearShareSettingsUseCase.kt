package app.share

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.settings2.csvOutputDataStore
import app.settings2.settingsDataStore
import app.settings2.textOutputDataStore

/**
 * Resets the share settings: the stored output mode and the CSV and text output fields go back to
 * their defaults.
 */
class ClearShareSettingsUseCase(private val context: Context) {
    suspend fun execute() {
        context.settingsDataStore.edit { it.clear() }
        context.csvOutputDataStore.edit { it.clear() }
        context.textOutputDataStore.edit { it.clear() }
    }
}
