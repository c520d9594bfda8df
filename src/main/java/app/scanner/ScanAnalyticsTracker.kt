/*
 * Tracks a price-type-changed analytics event for the scanner sheet, then applies the new display
 * price to the component. The event names the previous and selected price types and the sheet
 * stage label.
 */
package app.scanner

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.ScanListPriceTypePrevious
import analytics.events2.ScanListPriceTypeSelected
import analytics.events2.ScanListSheetPriceTypeChangedEvent
import analytics.events2.ScanListStage
import analytics.events2.Screen
import app.onboarding.ListState
import app.flow2.FlowUtils
import app.util.label

internal class ScanAnalyticsTracker(private val viewModel: ScanListComponent) {

    suspend operator fun invoke(displayPrice: ListState) {
        // This is read before onDisplayPriceChange runs, so it still holds the old price type; a
        // null previous value is sent as an empty name.
        val previousDisplayPrice = FlowUtils.firstOrDefault(viewModel.displayPriceFlow, null)
        with(AnalyticsTrackerHolder.Instance) {
            val param = listOf(
                Screen(
                    screenName = "ScannerScreen",
                ),
                ScanListPriceTypePrevious(
                    previous = previousDisplayPrice?.let { priceTypeName(it) } ?: "",
                ),
                ScanListPriceTypeSelected(
                    selected = priceTypeName(displayPrice),
                ),
                ScanListStage(
                    stage = viewModel.sheetState.value.label,
                ),
            )
            track(ScanListSheetPriceTypeChangedEvent, param)
        }
        viewModel.onDisplayPriceChange(displayPrice)
    }

    private fun priceTypeName(displayPrice: ListState): String {
        // With no else branch, this when compiles only while it covers every ListState value, so a
        // new value needs a name here.
        return when (displayPrice) {
            ListState.MARKET -> "market"
            ListState.MID -> "mid"
            ListState.LOW -> "low"
        }
    }
}
