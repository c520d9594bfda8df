package verification

import androidx.datastore.preferences.core.edit
import app.settings2.FrequencyOption
import app.settings2.PriorityOption
import app.settings2.SaveScanPromptingAction
import app.settings2.SaveScanSensitivityAction
import app.settings2.ScanSettings
import app.settings2.scanningDataStore
import logging.Logger
import scan2.ScanPromptMessage
import scan2.ScanSensitivityMessage
import app.settings2.ScanSettingsRepository
import com.arkivanov.decompose.ComponentContext
import kotlinx.coroutines.flow.map
import scan2.ScanBase

/** The scanner's verification level: how sensitive scanning is and when it prompts. */
sealed interface VerificationLevelState {
    data object Loading : VerificationLevelState
    data class Loaded(val settings: ScanSettings) : VerificationLevelState
}

/** Shows the scan settings (sensitivity, prompting) as they are stored. */
class ScannerVerificationLevelComponent(
    componentContext: ComponentContext,
    scanSettings: ScanSettingsRepository,
) : ScanBase(componentContext) {
    init {
        register(VerificationLevelState::class, VerificationLevelState.Loading) {
            scanSettings.settingsFlow.map { VerificationLevelState.Loaded(it) }
        }
    }

    /** Stores the chosen scan sensitivity (the settings' "scan_sensitivity"). */
    fun onScanSensitivityChanged(option: FrequencyOption) = launch {
        Logger.infoLazy(3, ScanSensitivityMessage(option, 1))
        context.scanningDataStore.edit(SaveScanSensitivityAction(option))
    }

    /** Stores the chosen scan prompting (the settings' "scan_prompting"). */
    fun onScanPromptingChanged(option: PriorityOption) = launch {
        Logger.infoLazy(3, ScanPromptMessage(option, 1))
        context.scanningDataStore.edit(SaveScanPromptingAction(option))
    }
}
