/*
 * Renders a product's pricing panel in Compose from a ProductPricingData value. PricingPanel
 * stacks the market price and most recent sale, a volatility indicator, three price cards, an
 * optional footnote and the quantity and seller counts, separated by theme spacers. Every price
 * goes through the same product_card_price string resource, and a null price is passed on as null
 * text rather than formatted. Whether listedMedianPrice is non-null decides both the footnote and
 * the third card's footnote flag, so the two appear together. PricingLoading mirrors the same
 * layout with shimmer placeholders, and PricingBreakdown puts a header above an animated chart.
 */
package app.collection.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.collection3.Volatility as LoadState
import app.collection3.ProductPricingData
import app.collection3.RecentSale
import app.productdetails2.ProductDetailsListener
import app.theme.Dimens
import app.theme.LocalTcgColors as LocalBaseColors
import app.theme.AppShapes
import app.ui.pricing.PricingChart
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.core.testTag
import kotlinx.collections.immutable.persistentListOf
import ui.typography.AppTextStyles
import ui.typography.LabelTextStyles

@Composable
fun PricingPanel(
    pricingData: ProductPricingData,
) {
    // Computed once so the listed-median card flag and the footnote's visibility stay in step; for
    // example, listedMedianPrice = 12.5 turns both on, and null turns both off.
    val needsFootnote = pricingData.listedMedianPrice != null
    Column {
        MarketPriceAndSection(
            marketPrice = pricingData.marketPrice,
            mostRecentSale = pricingData.mostRecentSale,
        )
        Spacer(modifier = Modifier.height(Dimens.spacingMediumLarge))
        VolatilityIndicator(
            volatility = pricingData.volatility,
        )
        Spacer(modifier = Modifier.height(Dimens.spacingLarge))
        PriceRows(
            pricingData = pricingData,
            hasListedMedianPrice = needsFootnote,
        )
        // AnimatedVisibility animates the footnote in or out when listedMedianPrice switches
        // between null and non-null across recompositions, instead of inserting or removing it
        // abruptly.
        AnimatedVisibility(visible = needsFootnote) {
            PricingFootnote(modifier = Modifier)
        }
        Spacer(modifier = Modifier.height(Dimens.spacingMediumLarge))
        QuantityAndSellersSection(
            currentQuantity = pricingData.currentQuantity,
            currentSellers = pricingData.currentSellers,
        )
    }
}

/**
 * Two secondary-colored subtitle texts sit side by side. The test tag is chained onto the caller's
 * modifier, so callers can add layout without losing the tag.
 */
@Composable
internal fun PricingFootnote(modifier: Modifier) {
    Row(
        modifier = modifier.testTag(ProductDetailsTestTag.ListedMedianFootnote),
    ) {
        Text(
            text = stringResource(R.string.listed_median_footnote),
            style = AppTextStyles.subtitle,
            color = LocalBaseColors.current.colorTextSecondary,
        )
        Spacer(modifier = Modifier.width(Dimens.spacingSmall))
        Text(
            text = stringResource(R.string.listed_median_footnote_description),
            style = AppTextStyles.subtitle,
            color = LocalBaseColors.current.colorTextSecondary,
        )
    }
}

/**
 * Skeleton shaped like PricingPanel: two short lines for the price header, a full-width bar where
 * the volatility indicator sits, three equal cards for the price rows, then two short lines for
 * quantity and sellers.
 */
@Composable
internal fun PricingLoading() {
    Column(
        modifier = Modifier
            .testTag(ProductDetailsTestTag.PricingLoading)
            .fillMaxWidth(),
    ) {
        ShimmerList(
            width = 72.dp,
        )
        Spacer(modifier = Modifier.height(Dimens.spacingXSmall))
        ShimmerList(
            width = 120.dp,
        )
        Spacer(modifier = Modifier.height(Dimens.spacingMediumLarge))
        ShimmerPlaceholder(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp),
        )
        Spacer(modifier = Modifier.height(Dimens.spacingLarge))

        // Price rows shimmer
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
        ) {
            // Three placeholders match the three cards that PriceRows builds. A weight of 1f with
            // fill gives each one a third of the width left after spacing.
            repeat(times = 3) {
                ShimmerPlaceholder(
                    modifier = Modifier
                        .weight(weight = 1f, fill = true)
                        .height(60.dp),
                    AppShapes.small,
                )
            }
        }
        Spacer(modifier = Modifier.height(Dimens.spacingMediumLarge))
        ShimmerList(
            width = 72.dp,
        )
        Spacer(modifier = Modifier.height(Dimens.spacingXSmall))
        ShimmerList(
            width = 72.dp,
        )
    }
}

@Composable
internal fun MarketPriceAndSection(
    marketPrice: Double?,
    mostRecentSale: RecentSale?,
) {
    // A null marketPrice yields null value text, which is handed to SectionHeaderText unformatted.
    val headerValueText = marketPrice?.let {
        stringResource(R.string.product_card_price, it)
    }
    // With a sale, the title carries its formatted date and the value its price. Without one, the
    // title becomes the no-data string and the value is null. stringResource may be called inside
    // let because let is inline within this composable.
    val (saleDateText, salePriceText) = mostRecentSale?.let {
        val dateText = stringResource(R.string.most_recent_sale_header, it.formattedDate)
        val priceText = stringResource(R.string.product_card_price, it.price)
        dateText to priceText
    } ?: (stringResource(R.string.most_recent_sale_no_data) to null)

    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingXSmall),
    ) {
        SectionHeaderText(
            title = stringResource(R.string.market_price_header),
            secondText = headerValueText,
            valueColor = if (marketPrice != null) {
                LocalBaseColors.current.colorTextSuccess
            } else {
                LocalBaseColors.current.colorTextPrimary
            },
            valueTestTag = ProductDetailsTestTag.MarketPrice,
        )
        SectionHeaderText(
            title = saleDateText,
            secondText = salePriceText,
            valueTestTag = ProductDetailsTestTag.MostRecentSale,
        )
    }
}

@Composable
internal fun PriceRows(
    pricingData: ProductPricingData,
    hasListedMedianPrice: Boolean,
) {
    // A new list is built on each recomposition, and its order fixes the card order: market low,
    // direct low, listed median. Only the listed-median card can carry a footnote flag.
    val rows = persistentListOf(
        PricingItemColumnState(
            title = stringResource(R.string.price_point_title_market_low),
            value = pricingData.marketLowPrice?.let {
                stringResource(R.string.product_card_price, it)
            },
            valueTestTag = ProductDetailsTestTag.MarketLow,
            hasFootnote = false,
        ),
        PricingItemColumnState(
            title = stringResource(R.string.price_point_title_direct_low),
            value = pricingData.directLowPrice?.let {
                stringResource(R.string.product_card_price, it)
            },
            valueTestTag = ProductDetailsTestTag.DirectLow,
            hasFootnote = false,
        ),
        PricingItemColumnState(
            title = stringResource(R.string.price_point_title_listed_median),
            value = pricingData.listedMedianPrice?.let {
                stringResource(R.string.product_card_price, it)
            },
            valueTestTag = ProductDetailsTestTag.ListedMedian,
            hasFootnote = hasListedMedianPrice,
        ),
    )
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
    ) {
        rows.forEach { pricingItem ->
            key(pricingItem.title) {
                StatusCard(
                    state = pricingItem,
                    modifier = Modifier.weight(weight = 1f, fill = true),
                )
            }
        }
    }
}

/**
 * Preview input with every value null and volatility set to INDETERMINATE. It exercises the
 * no-data branches: the primary color for the market price, the no-data sale title, and a hidden
 * footnote.
 */
@Composable
internal fun PricingPanelPreview() {
    PricingPanel(
        pricingData = ProductPricingData(
            marketPrice = null,
            mostRecentSale = null,
            listedMedianPrice = null,
            directLowPrice = null,
            marketLowPrice = null,
            currentQuantity = null,
            currentSellers = null,
            volatility = LoadState.INDETERMINATE,
        ),
    )
}

@Composable
internal fun PricingBreakdown(
    pricing: ProductDetailsListener,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.price_breakdown_header),
            color = LocalBaseColors.current.colorTextPrimary,
            style = LabelTextStyles.large,
        )
        Spacer(modifier = Modifier.height(Dimens.spacingRegular))
        // contentKey is the listener's runtime class, so the transition runs only when pricing
        // changes to a different subtype. A new instance of the same class updates the chart in
        // place without animating.
        AnimatedContent(
            targetState = pricing,
            contentKey = { it::class },
        ) { targetPricing ->
            PricingChart(pricing = targetPricing)
        }
    }
}

@Composable
internal fun QuantityAndSellersSection(
    currentQuantity: Int?,
    currentSellers: Int?,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.spacingXSmall),
    ) {
        // Counts are shown through toString, and a null count passes null text on to
        // SectionHeaderText.
        SectionHeaderText(
            title = stringResource(R.string.header_quantity_section),
            secondText = currentQuantity?.toString(),
            valueTestTag = ProductDetailsTestTag.CurrentQuantity,
        )
        SectionHeaderText(
            title = stringResource(R.string.header_sellers_section),
            secondText = currentSellers?.toString(),
            valueTestTag = ProductDetailsTestTag.CurrentSellers,
        )
    }
}
