/*
 * Each toggle reads the current settings, builds the new field list and saves it while holding the
 * component's toggleLock, so concurrent toggles from onFieldToggled apply one after another. The
 * analytics event is sent only after the lock is released and the save has returned.
 */
package app.feature

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CsvOutputSettingToggled
import analytics.events2.FieldName
import analytics.events2.PreviousValueTrait
import analytics.events2.SelectedValue
import app.export.CsvOutputField as CsvOutputFieldSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.collections.immutable.toPersistentList
import logging.Logger

/**
 * SettingsToggleTracker adds or removes a field in the stored settings and reports the toggle to analytics.
 */
internal class SettingsToggleTracker(
    private val component: SettingsComponent,
    private val enabled: Boolean,
    private val source: CsvOutputFieldSource,
) {

    suspend fun track() {
        Logger.infoLazy { "on excluded field toggle with $source" }

        component.toggleLock.withLock {
            val settings = component.settingsSource.csvOutputSettingsFlow.first()

            val newEnabledFields = (
                if (enabled) {
                    settings.enabledFields + source
                } else {
                    settings.enabledFields - source
                }
            ).toPersistentList()

            // copy replaces only enabledFields and leaves every other setting as read.
            component.settingsSource.save(
                settings.copy(
                    enabledFields = newEnabledFields,
                )
            )
        }

        // The previous value is inferred as the opposite of the new one rather than read from
        // settings, so enabling an already enabled field still reports off to on.
        AnalyticsTrackerHolder.Instance.trackExperiment(
            CsvOutputSettingToggled.INSTANCE, listOf(
                FieldName(value = source.key),
                PreviousValueTrait(value = if (enabled) "off" else "on"),
                SelectedValue(value = if (enabled) "on" else "off")
            )
        )

    }
}
