/*
 * Logs the app mode, then stores it by running SaveAppModeAction inside a single DataStore edit on
 * the settings store.
 */
package app.settings2

import android.content.Context
import logging.Logger
import androidx.datastore.preferences.core.edit

class AppModeRepository(context: Context) : AppModeStore {
    private val dataStore = context.settingsDataStore

    override suspend fun saveAppMode(appMode: OutputFormat) {
        Logger.infoLazy(3) { "Saving app mode: $appMode" }
        dataStore.edit(SaveAppModeAction(appMode))
    }
}
