package verification

import app.settings2.ScanSettings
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
}
