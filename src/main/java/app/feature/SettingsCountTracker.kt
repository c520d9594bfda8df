/*
 * Reads the current settings once and reports the count of enabled fields as one analytics event;
 * SettingsComponent launches it on each resume.
 */
package app.feature

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CsvOutputSettingsViewedEvent
import analytics.events2.TotalEnabledFieldsProperty
import kotlinx.coroutines.flow.first

/**
 * SettingsCountTracker reports the total number of enabled fields in the settings to analytics.
 */
internal class SettingsCountTracker(
    private val component: SettingsComponent
) {
    suspend fun track() {
        // first() suspends until the flow emits, then stops collecting.
        val settings = component.settingsSource.csvOutputSettingsFlow.first()
        val fieldCount = settings.enabledFields.size

        AnalyticsTrackerHolder.Instance.trackExperiment(
            CsvOutputSettingsViewedEvent.INSTANCE, listOf(
                TotalEnabledFieldsProperty(
                    fieldCount,
                ),
            )
        )
    }
}
