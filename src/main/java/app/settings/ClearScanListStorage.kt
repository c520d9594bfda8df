package app.settings

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.core.async.DependencyMarker
import logging.Logger

class ClearScanListStorage(
    context: Context,
) : DisplayPriceSource, DependencyMarker {

    val dataStore = context.scanListDataStore

    override suspend fun signOut() {
        Logger.infoLazy(3) { "Clearing scan list storage" }
        // The clear runs inside edit, which applies its changes to the scan list DataStore as
        // one write.
        dataStore.edit { it.clear() }
    }
}
