/*
 * Edits the attribution DataStore with MarkInstallEmittedAction. The storage is cast to
 * PreferencesStore, so any other AttributionStorage implementation throws ClassCastException here.
 */
package app.attribution

import androidx.datastore.preferences.core.edit
import app.preferences.MarkInstallEmittedAction
import app.preferences.PreferencesStore

/** Edits the attribution preferences in the attribution storage. */
class AttributionStorageClearer(
    private val owner: AppsFlyerAttribution
) {
    suspend fun clear() {

        val storage = owner.attributionStorage
        (storage as PreferencesStore).dataStore.edit(MarkInstallEmittedAction(2, null))
    }
}
