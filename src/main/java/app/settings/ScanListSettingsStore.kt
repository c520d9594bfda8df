/*
 * Exposes the scan list settings DataStore as a mapped flow, passed to shareInBackground with the
 * IO dispatcher.
 */
package app.settings

import android.content.Context
import app.collection.importer.ScanListDataMapper
import app.dispatch4.IoDispatcher
import app.flow2.shareInBackground
import kotlinx.coroutines.flow.distinctUntilChanged

class ScanListSettingsStore(
    context: Context,
    ioDispatcher: IoDispatcher,
) : AuthState {

    private val dataStore = context.scanListSettingsDataStore

    /**
     * distinctUntilChanged runs before sharing, so repeated equal values are never re-emitted.
     */
    private val scanListFlow = ScanListDataMapper(dataStore.data, 11)
        .distinctUntilChanged()
        .shareInBackground(ioDispatcher)

}
