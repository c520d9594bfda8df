package app.onboarding

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.collections.immutable.toPersistentList
import app.navigation.CSVOutputSettingsDestination
import app.navigation.DebugMenu2
import app.navigation.NavigationDestination
import app.navigation.ScannerVerificationLevelDestination
import app.navigation.ScreenNavigator
import app.navigation.ShareSettingsDestination
import app.navigation.TextOutputSettingsDestination
import app.pricing.PriceType
import app.settings2.PriceStore
import app.settings2.SavePlaySoundsAction
import app.settings2.ScanSettingsRepository
import app.settings2.scanningDataStore
import com.arkivanov.decompose.ComponentContext
import kotlinx.coroutines.flow.map
import mainsettings.NoContent
import mainsettings.NoScanSettings
import mainsettings.ScanState
import org.koin.core.context.GlobalContext

/**
 * Main settings: the display price, the scan sounds, and the rows that open the other settings screens.
 */
class SettingsComponent(
    componentContext: ComponentContext,
    val scanSettingsRepository: ScanSettingsRepository,
    val priceStore: PriceStore,
) : ScreenViewModel(componentContext) {

    init {
        registerState(SettingsState::class, NoScanSettings) { scanSettingsRepository.settingsFlow.map { ScanState(it) } }
        // 1 is median, 2 lowest; a missing key or any other number is market price. Every price is offered.
        registerState(SettingsContent::class, NoContent) {
            priceStore.dataStore.data.map { prefs ->
                val selected = when (prefs[DISPLAY_PRICE]) {
                    1 -> PriceType.MEDIAN_PRICE
                    2 -> PriceType.LOWEST_PRICE
                    else -> PriceType.MARKET_PRICE
                }
                ListStateUpdate(selected, PriceType.entries.toPersistentList())
            }
        }
    }

    /** Stores the display price under the number it is read back with (market 0, median 1, lowest 2). */
    override fun onDisplayPriceSelected(price: PriceType) {
        launch { priceStore.dataStore.edit { it[DISPLAY_PRICE] = price.ordinal } }
    }

    override fun onPlaySoundsToggle(playSounds: Boolean) {
        launch { context.scanningDataStore.edit(SavePlaySoundsAction(playSounds)) }
    }

    override fun onScannerVerificationLevelClick() = open(ScannerVerificationLevelDestination.INSTANCE)

    override fun onShareViaAppSettingsClick() = open(ShareSettingsDestination.INSTANCE)

    override fun onPlainTextSettingsClick() = open(TextOutputSettingsDestination.INSTANCE)

    override fun onCSVSettingsClick() = open(CSVOutputSettingsDestination.INSTANCE)

    /** The version text opens the debug menu (NavigateToDebugMenuJob). */
    override fun onAppVersionClick() = open(DebugMenu2.INSTANCE)

    private fun open(destination: NavigationDestination) {
        launch { GlobalContext.get().get<ScreenNavigator>().openDestination(destination) }
    }

    private companion object {
        val DISPLAY_PRICE = intPreferencesKey("display_price")
    }
}
