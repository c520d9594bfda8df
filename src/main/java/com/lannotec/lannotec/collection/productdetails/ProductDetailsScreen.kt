/*
 * Compose UI for the product details screen, driven by a ProductDetailsScreenComponent.
 * ProductDetailsPage collects several state slices through component.observe (header, SKU pricing,
 * price history, variant dialog, extras, owned variants and the swap-set sheet) and recomposes
 * when any of them emits. User actions go straight back to component methods; the only local state
 * is the variant key waiting for delete confirmation. The page picks error, loading or content
 * from the header, then lays out the image, attributes, SKU chips, prices, legalities, rulings,
 * history and owned variants. The variant dialog and the two bottom sheets are composed after the
 * main column, each driven by its own state slice.
 */
package com.lannotec.lannotec.collection.productdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.account.ui.TitleBar
import app.collection.ui.RulingsList
import app.collection.ui.ShopListingsSection
import app.collection.ui.representationFrom
import app.collection2.key
import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import app.collection3.ProductKey
import app.collection3.ProductVariant
import app.collection3.PriceHistoryRange
import app.productdetails2.PriceHistoryState
import app.productdetails2.ProductExtras
import app.productdetails2.ProductDetailsScreenComponent
import app.productdetails2.OwnedVariants
import app.productdetails2.ProductHeader
import app.productdetails2.SkuPricing
import app.productdetails2.SwapSetSheet
import app.productdetails2.SwapBaseFragment
import app.productdetails2.VariantDialog
import app.theme.Dimens
import app.theme.AppColors as ThemeColors
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.products.CollectionProductsTestTag
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.collection.selectset.selectSetBottomSheet
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag
import designsystem.ConfirmDialog
import image.RemoteImage
import java.text.NumberFormat
import java.util.Locale
import model.Decrease
import model.Increase
import pickers.QuantityPickerBottomSheet

/** The product details screen (the stack child ProductDetails). */
object ProductDetailsScreens {
    /**
     * The cast requires the component to be a ProductDetailsScreenComponent; any other
     * SwapBaseFragment throws ClassCastException here.
     */
    @Composable
    fun ProductDetailsScreen(component: SwapBaseFragment, modifier: Modifier = Modifier) {
        ProductDetailsPage(component as ProductDetailsScreenComponent, modifier)
    }
}

/**
 * Plain Kotlin twin of ProductDetailsComposablesKt.renderScreen: the product's image, name, set and
 * rarity, a choice of its SKUs (condition and printing), the selected SKU's prices, its price history
 * with the range tabs, and the add button when the product is a collection's.
 */
@Composable
fun ProductDetailsPage(component: ProductDetailsScreenComponent, modifier: Modifier = Modifier) {
    // Each observe call is keyed by a state class and collected with collectAsState, so the page
    // recomposes whenever that slice emits. The delegated values are the latest snapshots.
    val header by component.observe(ProductHeader::class).collectAsState()
    val pricing by component.observe(SkuPricing::class).collectAsState()
    val history by component.observe(PriceHistoryState::class).collectAsState()
    val dialog by component.observe(VariantDialog::class).collectAsState()
    val extras by component.observe(ProductExtras::class).collectAsState()
    val owned by component.observe(OwnedVariants::class).collectAsState()
    val swapSet by component.observe(SwapSetSheet::class).collectAsState()
    // Theme tokens are read once here and reused for the backgrounds and text colours below.
    val colors = ThemeColors.tokens.current

    // The outer column holds the title bar, the body and the shop listings button. The dialogs and
    // sheets are composed outside it.
    Column(modifier.fillMaxSize().background(colors.colorBgPrimary)) {
        // The title falls back to empty text while the name is not loaded.
        TitleBar(header.name.orEmpty(), onBack = component::onBackClick)
        // Order matters here. failed is checked first, so a failed header shows the error even
        // when no name has arrived. Otherwise a null name means the product is still loading.
        when {
            header.failed -> Text(stringResource(R.string.product_update_error_message), Modifier.padding(Dimens.paddingMedium).testTag(ProductDetailsTestTag.Error))
            header.name == null -> Box(Modifier.fillMaxWidth().padding(Dimens.paddingLarge), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(Modifier.testTag(ProductDetailsTestTag.Loading))
            }
            else -> Column(
                Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(Dimens.paddingMedium),
                verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall),
            ) {
                // The image test tag includes the product id, and a tap on the image goes to
                // onImageClick.
                RemoteImage(
                    url = header.imageUrl,
                    contentDescription = stringResource(R.string.product_image_description),
                    modifier = Modifier.fillMaxWidth().height(240.dp).testTag(ProductDetailsTestTag.Image(header.productId))
                        .clickable { component.onImageClick() },
                )
                // orEmpty is only a type fallback: this branch runs only when the name is
                // non-null.
                Text(header.name.orEmpty(), Modifier.testTag(ProductDetailsTestTag.ProductName), color = colors.colorTextPrimary)
                header.setName?.let { Text(it, color = colors.colorTextSecondary) }
                header.rarity?.let { Text(it, color = colors.colorTextSecondary) }
                // An artist tap is passed to the component as the artist string.
                ProductAttributesSection(extras.details, component::onArtistClick)
                // The chips compare against pricing.selected, so the checked chip follows the
                // component's pricing state, not a local choice.
                SkuChoice(header, pricing, component)
                TextButton(onClick = { component.onShowSelectVariantForPricingDialog() }) {
                    Text(stringResource(R.string.productDetailsSelectVariantForPricingTitle))
                }
                HorizontalDivider()
                // Prices shows a spinner instead of figures while pricing data is null.
                Prices(pricing)
                // LegalitiesSection composes nothing when the product has no legalities, and the
                // rulings list is likewise skipped when rulings is null.
                LegalitiesSection(extras.mtg)
                extras.mtg.rulings?.let { RulingsList(it, Modifier.fillMaxWidth()) }
                HorizontalDivider()
                // A range tap goes to the component, which is expected to emit a new history state
                // for that range.
                History(history, component::onHistoryRangeSelected)
                // The add button is shown only when canAddToCollection is true, and the
                // add-variant button only when canAddVariant is true.
                if (component.canAddToCollection) {
                    Button(onClick = component::onAddToCollectionClick, modifier = Modifier.testTag(ProductDetailsTestTag.AddAnotherButton)) {
                        Text(stringResource(R.string.add))
                    }
                }
                if (component.canAddVariant) {
                    OutlinedButton(onClick = { component.onShowAddVariantDialog() }) {
                        Text(stringResource(R.string.product_add_another_variant))
                    }
                }
                // Owned variants compose nothing when the list is empty, so no heading is left
                // behind.
                OwnedVariantItems(owned, component)
            }
        }
        // The shop listings button under the details, as LoadingOverlayContent overlays it once the product shows.
        if (header.name != null) ShopListingsSection.ShopListingsButtonSection(component::onShopListingsClick, Modifier.padding(Dimens.paddingMedium))
    }
    // The variant dialog composable is called on every composition and receives the dialog and
    // pricing state. The swap-set callback is passed only while swapSet.enabled is true; otherwise
    // it is null.
    VariantDialogContent(dialog, pricing, component::onDialogVariantChange, component::onDialogQuantityChange, component::onShowQuantityPicker, component::onDialogConfirm, component::onHideDialog,
        component::onShowSwapSetBottomSheet.takeIf { swapSet.enabled })
    // The set sheet is composed while swapSet.productId is non-null. The chosen id is converted
    // with toLong before it reaches onProductSetSelected.
    swapSet.productId?.let { selectSetBottomSheet(component, it, { id -> component.onProductSetSelected(id.toLong()) }, component::onHideBottomSheet) }
    // The quantity picker is composed while the dialog state carries a picker, starting from that
    // picker's quantity.
    dialog.picker?.let { QuantityPickerBottomSheet(it.quantity, component::onQuantityPicked, component::onHideQuantityPicker) }
}

/**
 * Plain Kotlin twin of ProductDetailsSections2.ProductVariantItems: the product's variants in the
 * origin's collection, each with its quantity (- and +; a tap opens the quantity picker), edit (the edit-variant dialog) and delete,
 * confirmed first as the products screen confirms deleting one product.
 */
@Composable
private fun OwnedVariantItems(owned: OwnedVariants, component: ProductDetailsScreenComponent) {
    // An empty list returns before the heading, so nothing of this section shows.
    if (owned.items.isEmpty()) return
    // Holds the key of the variant waiting for delete confirmation. null means no confirmation is
    // open.
    var deleting by remember { mutableStateOf<ProductKey?>(null) }
    Text(stringResource(R.string.in_your_collection))
    owned.items.forEach { entry ->
        val decrease = stringResource(R.string.btn_qty_decrease_desc, entry.name)
        val increase = stringResource(R.string.btn_qty_increase_desc, entry.name)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The text and quantity test tags use entry.id.id, while the actions below pass
            // entry.key to the component.
            Text("${entry.condition}, ${entry.printing}, ${entry.language}", Modifier.weight(1f).testTag(CommonTestTag.ProductItem.Text.Variant(entry.id.id)))
            // The decrease and increase actions send the entry's key wrapped in Decrease or
            // Increase. The component applies the change and emits a new owned list.
            TextButton(onClick = { component.onProductQuantityAction(Decrease(entry.key)) }, modifier = Modifier.semantics { contentDescription = decrease }) { Text("-") }
            // A tap on the quantity opens the picker, seeded with the current quantity.
            Text(entry.quantity.toString(), Modifier.testTag(CommonTestTag.ProductItem.Text.Quantity(entry.id.id)).clickable { component.onShowQuantityPickerBottomSheet(entry.key, entry.quantity) })
            TextButton(onClick = { component.onProductQuantityAction(Increase(entry.key)) }, modifier = Modifier.semantics { contentDescription = increase }) { Text("+") }
        }
        Row {
            // The edit dialog is prefilled with a ProductVariant built from the entry's printing,
            // condition and language strings.
            TextButton(
                onClick = { component.onShowEditVariantDialog(entry.key, entry.quantity, ProductVariant(EntryVariant(entry.printing), EntryCondition(entry.condition), EntryLanguage(entry.language))) },
                modifier = Modifier.testTag(CommonTestTag.ProductItem.Button.QuickEdit(entry.key)),
            ) { Text(stringResource(R.string.quick_edit)) }
            // A delete tap only records the key. The component is called only after the dialog
            // below is confirmed.
            TextButton(onClick = { deleting = entry.key }, modifier = Modifier.testTag(CommonTestTag.ProductItem.Button.Delete(entry.id.id))) {
                Text(stringResource(R.string.common_delete))
            }
        }
    }
    // Dismissing clears the pending key. Confirming hands that key to onProductVariantDeleteClick.
    deleting?.let { key ->
        ConfirmDialog(
            stringResource(R.string.remove_products_title),
            stringResource(R.string.remove_products_message),
            stringResource(R.string.remove_products_confirm),
            CollectionProductsTestTag.DeleteDialog.Confirm,
            onDismiss = { deleting = null },
            onConfirm = { component.onProductVariantDeleteClick(key) },
        )
    }
}

/** One chip per SKU, "condition, printing"; the selected one is checked. */
@Composable
private fun SkuChoice(header: ProductHeader, pricing: SkuPricing, component: ProductDetailsScreenComponent) {
    // The heading joins the condition and variant labels with " / ", matching the "condition,
    // printing" text of each chip.
    Text(stringResource(R.string.variant_selector_condition) + " / " + stringResource(R.string.variant_selector_variant))
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)) {
        // A chip counts as selected when its SKU equals pricing.selected. That chip is tagged
        // SelectedVariantForPricing; every other chip is tagged PriceComparison with its printing.
        header.skus.forEach { sku ->
            FilterChip(
                selected = sku == pricing.selected,
                onClick = { component.onSkuSelected(sku) },
                label = { Text("${sku.condition}, ${sku.printing}") },
                modifier = Modifier.testTag(ProductDetailsTestTag.SelectedVariantForPricing.takeIf { sku == pricing.selected } ?: ProductDetailsTestTag.PriceComparison(sku.printing)),
            )
        }
    }
}

@Composable
private fun Prices(pricing: SkuPricing) {
    // While pricing data is null, only the spinner shows and the function returns before any
    // figure.
    val data = pricing.pricing
    if (data == null) {
        CircularProgressIndicator(Modifier.testTag(ProductDetailsTestTag.PricingLoading))
        return
    }
    // Each price is formatted only when present. A null price reaches Figure as null and shows the
    // placeholder.
    Figure(stringResource(R.string.market_price_header), data.marketPrice?.let(::formatPrice), ProductDetailsTestTag.MarketPrice)
    Figure(stringResource(R.string.price_point_title_market_low), data.marketLowPrice?.let(::formatPrice), ProductDetailsTestTag.MarketLow)
    Figure(stringResource(R.string.price_point_title_listed_median), data.listedMedianPrice?.let(::formatPrice), ProductDetailsTestTag.ListedMedian)
    // Direct low is left out entirely when the pricing is a fallback, not shown with the
    // placeholder.
    if (!pricing.isFallback) {
        Figure(stringResource(R.string.price_point_title_direct_low), data.directLowPrice?.let(::formatPrice), ProductDetailsTestTag.DirectLow)
    }
    // With a sale, the header string is filled with the price and its date; for example, 3.5
    // becomes "$3.50 (…)" with the formatted date in brackets. Without a sale, the no-data string
    // shows instead.
    Text(
        data.mostRecentSale?.let { stringResource(R.string.most_recent_sale_header, formatPrice(it.price) + " (" + it.formattedDate + ")") }
            ?: stringResource(R.string.most_recent_sale_no_data),
        Modifier.testTag(ProductDetailsTestTag.MostRecentSale),
    )
    // The SKU's listings: the quantity and the sellers offering it (PricingPanel's QuantityAndSellersSection).
    Figure(stringResource(R.string.header_quantity_section), data.currentQuantity?.toString(), ProductDetailsTestTag.CurrentQuantity)
    // Counts are shown as plain integers, and the placeholder shows when the value is null.
    Figure(stringResource(R.string.header_sellers_section), data.currentSellers?.toString(), ProductDetailsTestTag.CurrentSellers)
}

/** The range tabs and the selected SKU's lowest and highest sale and sold counts over that range. */
@Composable
private fun History(history: PriceHistoryState, onRange: (PriceHistoryRange) -> Unit) {
    Text(stringResource(R.string.product_details_historical_data))
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)) {
        // There is one chip per PriceHistoryRange entry, in declaration order. A chip is checked
        // when its range equals history.range.
        PriceHistoryRange.entries.forEach { range ->
            FilterChip(
                selected = range == history.range,
                onClick = { onRange(range) },
                label = { Text(representationFrom(range)) },
                modifier = Modifier.testTag(ProductDetailsTestTag.HistoricalDataButton(range)),
            )
        }
    }
    // null history means the data for the range is still loading.
    val data = history.history
    when {
        // The history counts as empty when both sale prices are null and totalSold is null or 0; a
        // null totalSold counts as 0. averageDailySold is not part of this check.
        data == null -> CircularProgressIndicator(Modifier.testTag(ProductDetailsTestTag.HistoricalDataLoading))
        data.lowestSalePrice == null && data.highestSalePrice == null && (data.totalSold ?: 0) == 0 ->
            Text(stringResource(R.string.price_history_empty))
        else -> {
            Figure(stringResource(R.string.lowest_sale_price_title), data.lowestSalePrice?.let { formatPrice(it.toDouble()) }, ProductDetailsTestTag.LowestSalePrice)
            Figure(stringResource(R.string.highest_sale_price_title), data.highestSalePrice?.let { formatPrice(it.toDouble()) }, ProductDetailsTestTag.HighestSalePrice)
            Figure(stringResource(R.string.total_sold), data.totalSold?.toString(), ProductDetailsTestTag.TotalSold)
            Figure(stringResource(R.string.avg_daily_sold), data.averageDailySold?.toString(), ProductDetailsTestTag.AvgDailySold)
        }
    }
}

/** A label and its value, or the placeholder when there is none. */
@Composable
private fun Figure(label: String, value: String?, tag: TestTag) {
    // Each figure is one full-width row: the label on the left takes the free width, and the value
    // sits at the end.
    val colors = ThemeColors.tokens.current
    Row(Modifier.fillMaxWidth()) {
        Text(label, Modifier.weight(1f), color = colors.colorTextSecondary)
        // The test tag sits on the value text, so tests read the value, or the placeholder when
        // the value is null.
        Text(value ?: stringResource(R.string.product_details_placeholder), Modifier.testTag(tag), color = colors.colorTextPrimary)
    }
}

/**
 * Always formats as US currency whatever the device locale; for example, 1234.5 becomes $1,234.50.
 * A new NumberFormat is created on each call.
 */
private fun formatPrice(value: Double): String = NumberFormat.getCurrencyInstance(Locale.US).format(value)
