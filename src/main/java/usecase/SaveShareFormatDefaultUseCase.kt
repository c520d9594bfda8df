package usecase

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.settings2.OutputFormat
import app.settings2.SaveAppModeAction
import app.settings2.settingsDataStore

/** Stores the default output format (plain text) when no format has been chosen yet. */
class SaveShareFormatDefaultUseCase(private val context: Context) {
    suspend operator fun invoke() {
        context.settingsDataStore.edit { if (it[intPreferencesKey("app")] == null) SaveAppModeAction(OutputFormat.PLAIN_TEXT)(it) }
    }
}
