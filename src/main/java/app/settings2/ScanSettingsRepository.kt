/*
 * Shows the scanning DataStore as a shared flow of converted scan settings, and clears that store
 * on request or on sign-out.
 */
package app.settings2

import android.content.Context
import app.dispatch4.IoDispatcher
import app.flow2.shareInBackgroundDefault
import logging.Logger
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.core.async.DependencyMarker
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ScanSettingsRepository(context: Context, ioDispatcher: IoDispatcher) : ScanningSettingsStore,
    DependencyMarker {
    private val dataStore = context.scanningDataStore
    /**
     * distinctUntilChanged drops values that equal the previous converted settings, so edits that
     * leave the result unchanged do not emit again. The flow is shared through
     * shareInBackgroundDefault with the IO dispatcher.
     */
    val settingsFlow = dataStore.data.map { it.toScanSettings() }.distinctUntilChanged().shareInBackgroundDefault(ioDispatcher)

    override suspend fun clearScanSettings() {
        Logger.infoLazy(3) { "Clearing scan settings" }
        dataStore.edit(ClearScanningStore.INSTANCE as suspend (MutablePreferences) -> Unit)
    }

    // Signing out clears the scan settings.
    override suspend fun signOut() = clearScanSettings()
}
