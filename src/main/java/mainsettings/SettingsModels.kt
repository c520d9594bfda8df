package mainsettings

import app.onboarding.SettingsContent
import app.onboarding.SettingsState
import app.pricing.PriceType
import app.settings2.ScanSettings
import com.lannotec.lannotec.R

/** Main settings before the display price has loaded: the section draws nothing. */
data object NoContent : SettingsContent

/** Main settings before the scan settings have loaded: the section draws nothing. */
data object NoScanSettings : SettingsState

/** The loaded scan settings. */
data class ScanState(val settings: ScanSettings) : SettingsState

/** The label of each display price in the Main settings menu. */
val PriceType.titleRes: Int
    get() = when (this) {
        PriceType.MARKET_PRICE -> R.string.market_price_header
        PriceType.MEDIAN_PRICE -> R.string.price_point_title_listed_median
        PriceType.LOWEST_PRICE -> R.string.price_point_title_market_low
    }
