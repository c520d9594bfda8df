package app.collection.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.source.PriceHistoryRange

/**
 * Returns the label for a price history range.
 */
@Composable
internal fun representationFrom(
    selectedRange: PriceHistoryRange,
): String = when (selectedRange) {
    // This when has no else branch, so a new range value will not compile until it gets a label
    // here.
    PriceHistoryRange.Y1 -> stringResource(R.string.collection_historical_data_range_1y)
    PriceHistoryRange.M6 -> stringResource(R.string.collection_historical_data_range_6m)
    PriceHistoryRange.M3 -> stringResource(R.string.collection_historical_data_range_3m)
    PriceHistoryRange.M1 -> stringResource(R.string.collection_historical_data_range_1m)
}
