package app.settings

import android.content.Context

class ScanPreferencesStore(
    context: Context
) : PriceHandler {
    /**
     * The store comes from the scanPreferencesDataStore extension on the given context.
     */
    private val dataStore = context.scanPreferencesDataStore
}
