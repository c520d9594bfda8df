package app.feature

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CsvOutputSettingsViewedEvent
import analytics.events2.TotalEnabledFieldsProperty
import app.util.firstValue

/**
 * SettingsCountTracker reports the total number of enabled fields in the settings to analytics.
 */
internal class SettingsCountTracker(
    private val component: SettingsComponent
) {
    /**
     * Only reads settings; the reported count is enabledFields.size when called.
     */
    suspend fun track() {
        val settings = component.settingsSource.csvOutputSettingsFlow.firstValue()
        val fieldCount = settings.enabledFields.size

        AnalyticsTrackerHolder.Instance.trackExperiment(
            event = CsvOutputSettingsViewedEvent, properties = listOf(
                TotalEnabledFieldsProperty(
                    fieldCount,
                ),
            )
        )
    }
}
