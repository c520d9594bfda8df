package app.attribution

import app.collections4.FlowWrapper
import app.flow2.FlowUtils
import app.preferences.PreferencesStore

/** Reads the attribution data from the attribution storage. */
class AttributionDataCollector(
    private val owner: AppsFlyerAttribution
) {
    /**
     * Throws ClassCastException unless the attribution storage is a PreferencesStore.
     */
    suspend fun collect() =
        FlowUtils.collectWithTimeout(
            FlowWrapper((owner.attributionStorage as PreferencesStore).dataStore.data, 4)
        )
}
