package app.settings2

import android.content.Context

class SettingsDataSource(context: Context) : SettingsStore {
    /**
     * Bound to the text output preferences store from the given context.
     */
    private val dataStore = context.textOutputDataStore
}
