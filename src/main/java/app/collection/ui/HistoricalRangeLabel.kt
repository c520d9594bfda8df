/*
 * Maps each price history range to a localized label, reading string resources inside composition
 * so the label follows the current locale.
 */
package app.collection.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lannotec.lannotec.R
import app.collection3.PriceHistoryRange

/**
 * Returns the label for a price history range.
 */
@Composable
internal fun representationFrom(
    selectedRange: PriceHistoryRange,
): String = when (selectedRange) {
    // The when has no else branch, so any added range stops compilation until it gets a label
    // here.
    PriceHistoryRange.ANNUAL -> stringResource(R.string.collection_historical_data_range_1y)
    PriceHistoryRange.SEMI_ANNUAL -> stringResource(R.string.collection_historical_data_range_6m)
    PriceHistoryRange.QUARTER -> stringResource(R.string.collection_historical_data_range_3m)
    PriceHistoryRange.MONTH -> stringResource(R.string.collection_historical_data_range_1m)
}
