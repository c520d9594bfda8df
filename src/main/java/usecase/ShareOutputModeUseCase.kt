package usecase

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import app.settings2.OutputFormat
import app.settings2.settingsDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The output format of shared lists, read from the "settings" store's "app" key (0 plain text,
 * 1 CSV); a missing or unknown value reads as plain text.
 */
class ShareOutputModeUseCase(private val context: Context) {
    operator fun invoke(): Flow<OutputFormat> = context.settingsDataStore.data
        .map { if (it[intPreferencesKey("app")] == 1) OutputFormat.CSV else OutputFormat.PLAIN_TEXT }
        .distinctUntilChanged()
}
