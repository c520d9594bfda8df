package app.settings

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.dependency.DependencyMarker
import logging.Logger

class ClearScanListStorage(
    context: Context,
) : ListClickData, DependencyMarker {

    private val dataStore = context.scanListDataStore

    override suspend fun clear() {
        Logger.infoLazy(3) { "Clearing scan list storage" }
        // ClearAction runs inside edit, which applies its changes to the scan list DataStore as
        // one write.
        dataStore.edit(ClearAction())
    }
}
