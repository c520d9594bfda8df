/*
 * Draws the historical-price part of a product's details. HistoricalDataSection gets a
 * HistoricalTableState and hands it to HistoricalDataContent only when it is a LoadedHistory,
 * while HistoricalDataEmpty and HistoricalLoadingContent draw the empty and loading forms. The
 * loaded and empty forms open with HistoryRangeTabs, which is HistoryHeader followed by one
 * selector option per ComposeScope entry. No selection is stored here: the highlighted tab always
 * comes from the range passed in, so a tap sent through onPriceRangeSelected changes the tab only
 * when the caller supplies new state.
 */
package app.collection.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.AnimatedValueVisibility
import app.collection3.PriceHistoryRange as ComposeScope
import app.theme.DialogColors
import app.productdetails2.HistoricalTableState
import app.productdetails2.LoadedHistory
import app.selector.LabelSelector
import app.theme.AppShapes
import ui.typography.LabelTextStyles
import app.theme.Dimens
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.core.testTag
import kotlinx.collections.immutable.toPersistentList

/**
 * Lays out the range tabs, then two equal price cards, then the total-sold and average-daily-sold
 * rows, all read from one LoadedHistory.
 */
@Composable
private fun HistoricalDataContent(
    data: LoadedHistory,
    onPriceRangeSelected: (ComposeScope) -> Unit,
) {
    Column {
        val range = data.range
        val history = data.history
        // Tabs are enabled here, and the selected tab is the range stored in the loaded data
        // rather than any local choice.
        HistoryRangeTabs(range, true, onPriceRangeSelected)
        Spacer(Modifier.height(Dimens.sectionSpacing))
        Column(Modifier.fillMaxWidth()) {
            // Lowest and highest sale price cards
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
                val lowestTitle = stringResource(R.string.lowest_sale_price_title)
                // A null lowest price gives a null card value; otherwise the value is passed as a
                // Double to the format string, so 12 becomes 12.0 before formatting.
                val lowestPrice = history.lowestSalePrice?.let { stringResource(R.string.lowest_sale_price_value, it.toDouble()) }
                // Both cards use weight(1f), so they split the row's width equally after the
                // itemSpacing gap.
                StatusCard(
                    PricingItemColumnState(lowestTitle, lowestPrice, ProductDetailsTestTag.LowestSalePrice, false),
                    Modifier.weight(1f),
                )
                val highestTitle = stringResource(R.string.highest_sale_price_title)
                // Same null rule as the lowest price: no highest price means the card gets a null
                // value.
                val highestPrice = history.highestSalePrice?.let { stringResource(R.string.lowest_sale_price_value, it.toDouble()) }
                StatusCard(
                    PricingItemColumnState(highestTitle, highestPrice, ProductDetailsTestTag.HighestSalePrice, false),
                    Modifier.weight(1f),
                )
            }
            Spacer(Modifier.height(Dimens.sectionSpacing))
            // totalSold is turned into text only when present; a null count passes null as the
            // value.
            SectionHeaderText(
                stringResource(R.string.total_sold),
                history.totalSold?.toString(),
                valueTestTag = ProductDetailsTestTag.TotalSold,
            )
            Spacer(Modifier.height(Dimens.rowSpacing))
            SectionHeaderText(
                stringResource(R.string.avg_daily_sold),
                history.averageDailySold?.toString(),
                valueTestTag = ProductDetailsTestTag.AvgDailySold,
            )
        }
    }
}

/**
 * Shown when there is no history to draw; the tab row keeps its place but cannot be used.
 */
@Composable
internal fun HistoricalDataEmpty() {
    Column {
        // Tabs are shown disabled with the first range selected
        HistoryRangeTabs(ComposeScope.entries.first(), false, {})
        Spacer(Modifier.height(Dimens.sectionSpacing))
        // fillMaxWidth lets the message span the whole section width under the tabs.
        MessageText(stringResource(R.string.price_history_empty), Modifier.fillMaxWidth())
    }
}

@Composable
internal fun HistoryHeader(
) {
    Text(
        text = stringResource(R.string.product_details_historical_data),
        color = DialogColors.colors.titleText,
        style = LabelTextStyles.sectionTitle,
    )
}

/**
 * The header and the selector sit together in the centre of a full-width row, separated by
 * sectionSpacing.
 */
@Composable
internal fun HistoryRangeTabs(
    range: ComposeScope,
    enabled: Boolean,
    onRangeSelected: (ComposeScope) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HistoryHeader()
        Spacer(Modifier.width(Dimens.sectionSpacing))
        // Every ComposeScope entry is offered. toPersistentList keeps the enum's declaration order,
        // so the tabs follow that order.
        val items = ComposeScope.entries.toPersistentList()
        // Each option gets its own test tag from HistoricalDataButton, and its label comes from
        // representationFrom.
        LabelSelector(
            options = items,
            selected = range,
            labelMapper = { representationFrom(it) },
            onClick = onRangeSelected,
            enabled = enabled,
            Modifier,
            { ProductDetailsTestTag.HistoricalDataButton(it) },
        )
    }
}

@Composable
fun HistoricalDataSection(
    historicalData: HistoricalTableState,
    onPriceRangeSelected: (ComposeScope) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The transform yields null for every state that is not LoadedHistory, so the content lambda
    // is only given loaded data.
    AnimatedValueVisibility(
        historicalData,
        modifier,
        transform = { it as? LoadedHistory },
    ) { data ->
        HistoricalDataContent(data, onPriceRangeSelected)
    }
}

/**
 * Mirrors the loaded layout with placeholders: a header row, two card blocks and two list blocks.
 */
@Composable
internal fun HistoricalLoadingContent() {
    Column(
        modifier = Modifier.testTag(ProductDetailsTestTag.HistoricalDataLoading),
    ) {
        // Header and range tabs placeholder
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HistoryHeader()
            // The weighted spacer takes the free width, pushing the four tab placeholders to the
            // end of the row.
            Spacer(Modifier.weight(1f))
            // Only this first placeholder gets the chip-shaped background.
            TabPlaceholder(Modifier.background(DialogColors.colors.placeholder, AppShapes.chip))
            TabPlaceholder()
            TabPlaceholder()
            TabPlaceholder()
        }

        Spacer(Modifier.height(Dimens.contentSpacing))

        Column(modifier = Modifier.fillMaxWidth()) {
            // Sale price cards placeholder
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
                // Two blocks, each weight(1f) and 60dp tall, stand in the place of the lowest and
                // highest price cards.
                for (index in 0 until 2) {
                    ShimmerPlaceholder(
                        Modifier
                            .weight(1f)
                            .height(60.dp),
                        AppShapes.card,
                    )
                }
            }

            // sectionSpacing after the cards and rowSpacing between the two lists match the gaps
            // used in HistoricalDataContent.
            Spacer(Modifier.height(Dimens.sectionSpacing))

            ShimmerList(72.dp)

            Spacer(Modifier.height(Dimens.rowSpacing))

            ShimmerList(72.dp)
        }
    }
}

/**
 * Each tab placeholder reserves a 32dp square and draws a 12dp shimmer at its centre.
 */
@Composable
private fun TabPlaceholder(modifier: Modifier = Modifier) {
    Box(modifier.size(32.dp)) {
        ShimmerPlaceholder(
            Modifier
                .align(Alignment.Center)
                .size(12.dp),
        )
    }
}
