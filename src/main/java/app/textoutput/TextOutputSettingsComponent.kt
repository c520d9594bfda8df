package app.textoutput

import app.export.TextOutputField
import app.settings2.SettingsDataSource
import com.arkivanov.decompose.ComponentContext
import dialogs.ErrorDialogs
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The text output settings: which fields the plain-text output includes, one boolean a field key in
 * the text_output_settings store (as the CSV output settings component does for CSV).
 */
class TextOutputSettingsComponent(
    componentContext: ComponentContext,
    val settingsSource: SettingsDataSource,
) : ErrorDialogs(componentContext) {

    /** One toggle's read and save at a time, so a quick second toggle does not undo the first. */
    private val toggleLock = Mutex()

    init {
        registerState(TextOutputSettingsState::class, TextOutputSettingsLoading) {
            settingsSource.textOutputSettingsFlow.map { TextOutputSettingsContent(it) }
        }
    }

    /** Adds or removes [field] in the stored settings; [enabled] is its new state. */
    fun onFieldToggled(field: TextOutputField, enabled: Boolean) {
        launch {
            toggleLock.withLock {
                val settings = settingsSource.textOutputSettingsFlow.first()
                val fields = if (enabled) settings.enabledFields + field else settings.enabledFields - field
                settingsSource.save(settings.copy(enabledFields = fields.toPersistentList()))
            }
        }
    }
}
