package app.feature

import app.settings2.SettingsComponentSource
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.doOnResume
import app.export.CsvOutputField
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex

internal class SettingsComponent(
    componentContext: ComponentContext,
    val settingsSource: SettingsComponentSource,
) : FeatureBase(componentContext) {

    /** One toggle's read and save at a time: a quick second toggle otherwise reads the settings before the first is saved and writes it back. */
    internal val toggleLock = Mutex()

    init {
        val lifecycle = componentContext.lifecycle
        // Registered in init, so callbacks exist before createUseCase runs.
        // Each resume reports how many fields are enabled.
        lifecycle.doOnResume { launch { SettingsCountTracker(this).track() } }

        createUseCase(FeatureMarker::class, Initial) { settingsSource.csvOutputSettingsFlow.map { Loaded(it) } }
    }

    fun onFieldToggled(field: CsvOutputField, enabled: Boolean) {
        launch { SettingsToggleTracker(this, enabled, field).track() }
    }
}
