package app.scan

import app.category.CategorySelection
import app.collection3.ProductDetails
import app.pricing.PriceType

/** Where the current scan stands: idle, or showing the product of the last scan. */
sealed interface ScanStatus {
    data object Idle : ScanStatus
    data class Scanned(val product: ProductDetails) : ScanStatus
}

/** The entry-options panel of the scan screen. */
sealed interface EntryPanelState {
    data object Closed : EntryPanelState
    data object Open : EntryPanelState
}

/** The scan list panel under the camera. */
sealed interface ListPanelState {
    data object Collapsed : ListPanelState
    data object Expanded : ListPanelState
}

/** One-off effects the scan screen reacts to. */
sealed interface ScanEffect {
    data object ProductAdded : ScanEffect
}

/** Events sent to the scan component. */
sealed interface ScanEvent {
    data object ListChanged : ScanEvent
}

sealed interface ProductSheet {
    data object Hidden : ProductSheet
}

sealed interface TooltipState {
    data object Hidden : TooltipState
}

sealed interface ExportState {
    data object Idle : ExportState
}

sealed interface DebugMenuState {
    data object Closed : DebugMenuState
}

sealed interface VariantsState {
    data object Hidden : VariantsState
}

data class FlashState(val isOn: Boolean)

data class CategoryPickerState(val pending: Any?, val selection: CategorySelection)

data class PriceDisplayState(val price: Double?, val type: PriceType)

data class ZoomState(val isZoomed: Boolean)

data class AutoAddState(val isEnabled: Boolean)

/** What the scanner is doing with the camera frames. */
sealed interface ScanState {
    data object Idle : ScanState
}
