/*
 * Builds the product details screen in Compose: renderScreen reads each state slice from the
 * component and hands them, together with the component's handlers, to renderBody. renderBody lays
 * out the scrolling sections and price summary inside a loading container. It then overlays
 * whatever dialog the TabSelection asks for and whatever bottom sheet the SwapKey asks for. State
 * only flows down through parameters, and every user action flows back up as a callback into the
 * component.
 */
package com.lannotec.lannotec.collection.productdetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.D
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lannotec.lannotec.collection.ProductQuantityAction
import com.lannotec.lannotec.collection.source.PreferredProductVariant
import com.lannotec.lannotec.collection.source.PriceHistoryRange
import com.lannotec.lannotec.collection.source.ProductKey
import com.lannotec.lannotec.domain.ProductId
import app.productdetails2.HeaderState
import app.productdetails2.HistoricalTableState
import app.productdetails2.MtgProductData
import details.NoSwapKey
import details.NoTabSelection
import app.productdetails2.PriceSectionState
import details.ProductDetailsComponent
import app.productdetails2.ProductDetailsSection
import app.productdetails2.ProductDetailsState
import details.ProductDialogState
import details.ProductInfoState
import details.QuantityPickerKey
import details.SelectedSectionState
import app.productdetails2.SwapKey
import app.productdetails2.SwapSet
import details.SwapSetKey
import app.productdetails2.TabSelection
import app.productdetails2.TransientFlag
import app.productdetails2.VariantComparisonState
import app.productdetails2.VariantsState
import app.theme.TcgSpacing
import app.ui.compose.TestTaggedColumn as LoadingContainer
import pickers.QuantityPickerBottomSheet
import sections.MtgInfoCard
import sections.PriceHistorySection
import sections.PriceSummarySection
import sections.ProductSetPicker
import sections.SwapSetSection
import sections.VariantComparisonSection
import sections.VariantsSection
import app.theme.tcgColors as currentTcgColors
import app.theme.LocalTcgColors
import uikit.BackPressHandler
import uikit.collectState
import widgets.ProductVariantCard
import widgets.resolveText

/**
 * Shows the price summary, then up to two info cards that expand in when their data turns non-null
 * and shrink out when it turns null.
 */
@Composable
fun renderFloatingActions(
    priceState: PriceSectionState,
    mtgProduct: MtgProductData,
    onAction: (String) -> Unit,
) {
    Column {
        PriceSummarySection(priceState, onAction)

        AnimatedVisibility(
            visible = mtgProduct.primaryInfo != null,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            // The content lambda reads primaryInfo again rather than trusting the visible flag, so
            // it does its own null check before building the card.
            mtgProduct.primaryInfo?.let { MtgInfoCard(it) }
        }

        AnimatedVisibility(
            visible = mtgProduct.secondaryInfo != null,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            mtgProduct.secondaryInfo?.let { MtgInfoCard(it) }
        }
    }
}

/**
 * Stacks the variants, comparison, swap-set and price-history sections with sectionGap spacing
 * between them. A divider line separates comparison from swap set, and swap set from history. In
 * renderBody, onVariantsClick opens the select-variant-for-pricing dialog.
 */
@Composable
fun renderScaffoldContent(
    variants: VariantsState,
    onVariantsClick: () -> Unit,
    sectionState: VariantComparisonState,
    variantSet: SwapSet,
    historyState: HistoricalTableState,
    onHistoryRange: (PriceHistoryRange) -> Unit,
) {
    val colors = currentTcgColors()
    // spacedBy adds the gap between every child, including on each side of the dividers.
    Column(verticalArrangement = Arrangement.spacedBy(TcgSpacing.sectionGap)) {

        VariantsSection(variants, onVariantsClick, Modifier.fillMaxWidth())

        VariantComparisonSection(sectionState)

        HorizontalDivider(color = colors.divider)

        SwapSetSection(variantSet)

        HorizontalDivider(color = colors.divider)

        PriceHistorySection(historyState, onHistoryRange)
    }
}

/**
 * Entry point that ties the screen to a ProductDetailsComponent. It collects thirteen state
 * slices, passes the component's methods as bound references, and supplies a swap-set lambda that
 * hands the component itself to ProductSetPicker.
 */
@Composable
fun renderScreen(
    component: ProductDetailsComponent,
    modifier: Modifier = Modifier,
) {
    val productState = collectState(component.stateOf(ProductDetailsState::class)).value
    val header = collectState(component.stateOf(HeaderState::class)).value
    val productInfo = collectState(component.stateOf(ProductInfoState::class)).value
    // Only the section field of SelectedSectionState is kept, and only isTransient from
    // TransientFlag.
    val section = collectState(component.stateOf(SelectedSectionState::class)).value.section
    val variants = collectState(component.stateOf(VariantsState::class)).value
    val variantComparison = collectState(component.stateOf(VariantComparisonState::class)).value
    val swapSet = collectState(component.stateOf(SwapSet::class)).value
    val historyState = collectState(component.stateOf(HistoricalTableState::class)).value
    val priceState = collectState(component.stateOf(PriceSectionState::class)).value
    val mtgProduct = collectState(component.stateOf(MtgProductData::class)).value
    val isTransient = collectState(component.stateOf(TransientFlag::class)).value.isTransient
    val tabSelection = collectState(component.stateOf(TabSelection::class)).value
    val swapKey = collectState(component.stateOf(SwapKey::class)).value

    // All arguments are positional, so their order must match renderBody's parameter list exactly.
    // Several callbacks share a type, such as the many () -> Unit ones or the four (ProductId) ->
    // Unit ones, so swapping two of them still compiles but wires the wrong action.
    renderBody(
        productState,
        header,
        productInfo,
        section,
        variants,
        variantComparison,
        swapSet,
        historyState,
        priceState,
        mtgProduct,
        tabSelection,
        swapKey,
        isTransient,
        component::onTabClick,
        component::onVariantForPriceDataConfirm,
        component::onArtistClick,
        component::onProductFocused,
        component::onProductImageClick,
        component::onProductQuantityAction,
        component::onShopListingsClick,
        component::onPriceHistoryRangeSelected,
        component::onAddAnotherProductConfirm,
        component::onShowAddAnotherDialog,
        component::onShowEditVariantDialog,
        component::onEditVariantConfirm,
        component::onProductVariantDeleteClick,
        component::onShowSelectVariantForPricingDialog,
        component::onHideAddEditDialog,
        component::onProductSetSelected,
        component::onShowQuantityPickerBottomSheet,
        component::onShowSwapSetBottomSheet,
        component::onHideBottomSheet,
        component::goBack,
    ) { productId, onDismiss, onSetSelected ->
        ProductSetPicker(component, productId, onDismiss, onSetSelected)
    }
}

/**
 * Draws the screen from already collected state and raw callbacks, which keeps it free of any
 * dependency on the component.
 */
@Composable
fun renderBody(
    productState: ProductDetailsState,
    header: HeaderState,
    productInfo: ProductInfoState,
    section: ProductDetailsSection,
    variants: VariantsState,
    variantComparison: VariantComparisonState,
    swapSet: SwapSet,
    historyState: HistoricalTableState,
    priceState: PriceSectionState,
    mtgProduct: MtgProductData,
    tabSelection: TabSelection,
    swapKey: SwapKey,
    isTransient: Boolean,
    onTabClick: (ProductDetailsTabType) -> Unit,
    onVariantForPriceDataConfirm: (PreferredProductVariant) -> Unit,
    onArtistClick: (String) -> Unit,
    onProductFocused: (ProductId) -> Unit,
    onProductImageClick: (ProductId) -> Unit,
    onProductQuantityAction: (ProductQuantityAction) -> Unit,
    onShopListingsClick: () -> Unit,
    onPriceHistoryRangeSelected: (PriceHistoryRange) -> Unit,
    onAddAnotherProductConfirm: (ProductId, PreferredProductVariant, Int) -> Unit,
    onShowAddAnotherDialog: () -> Unit,
    onShowEditVariantDialog: (ProductKey, Int, PreferredProductVariant) -> Unit,
    onEditVariantConfirm: (ProductKey, ProductId?, PreferredProductVariant, Int) -> Unit,
    onProductVariantDeleteClick: (ProductKey) -> Unit,
    onShowSelectVariantForPricingDialog: () -> Unit,
    onHideAddEditDialog: () -> Unit,
    onProductSetSelected: (ProductId) -> Unit,
    onShowQuantityPickerBottomSheet: (ProductKey, Int) -> Unit,
    onShowSwapSetBottomSheet: (ProductId) -> Unit,
    onHideBottomSheet: () -> Unit,
    goBack: () -> Unit,
    swapSetContent: @Composable (ProductId, () -> Unit, (ProductId) -> Unit) -> Unit,
) {
    val colors = LocalTcgColors.current
    val contentSize = remember { mutableStateOf(V1.l_2(0L)) }

    // The system back gesture is routed to goBack while this composable is in composition.
    BackPressHandler(onBack = { goBack() })

    // The container receives isTransient and the Loading test tag, and the screen background
    // colour is applied to its modifier.
    LoadingContainer(
        isTransient,
        ProductDetailsTestTag.Loading,
        Modifier.background(colors.background).D(),
    ) {
        Column {
            // onShowSelectVariantForPricingDialog is what the variants section triggers on click.
            renderScaffoldContent(
                variants,
                onShowSelectVariantForPricingDialog,
                variantComparison,
                swapSet,
                historyState,
                onPriceHistoryRangeSelected)

            // The price summary and info cards sit below the scaffold sections in the same column.
            // onArtistClick is the callback they receive.
            renderFloatingActions(priceState, mtgProduct, onArtistClick)
        }
    }

    // Called after, and outside, the loading container, so the dialog and sheet it emits are not
    // children of that container.
    renderSection(
        section = tabSelection,
        swapKey = swapKey,
        onAddAnotherProductConfirm = onAddAnotherProductConfirm,
        onEditVariantConfirm = onEditVariantConfirm,
        onVariantForPriceDataConfirm = onVariantForPriceDataConfirm,
        onHideAddEditDialog = onHideAddEditDialog,
        onProductSetSelected = onProductSetSelected,
        swapSetContent = swapSetContent,
        onProductQuantityAction = onProductQuantityAction,
        onShowQuantityPickerBottomSheet = onShowQuantityPickerBottomSheet,
        onShowSwapSetBottomSheet = onShowSwapSetBottomSheet,
        onHideBottomSheet = onHideBottomSheet)
}

/**
 * Runs two independent choices: one dialog from the tab selection and one bottom sheet from the
 * swap key, so both can be composed at once. For example, with EditVariantContent and
 * QuantityPickerKey(quantity 3), the edit card shows disabled and the picker opens at 3. Picking 5
 * sends swapKey.toAction(5) to onProductQuantityAction. The add and edit cases differ only in
 * their confirm target: edit forwards productKey and productId, while add forwards just productId.
 */
@Composable
fun renderSection(
    section: TabSelection,
    swapKey: SwapKey,
    onAddAnotherProductConfirm: (ProductId, PreferredProductVariant, Int) -> Unit,
    onEditVariantConfirm: (ProductKey, ProductId?, PreferredProductVariant, Int) -> Unit,
    onVariantForPriceDataConfirm: (PreferredProductVariant) -> Unit,
    onHideAddEditDialog: () -> Unit,
    onProductSetSelected: (ProductId) -> Unit,
    swapSetContent: @Composable (ProductId, () -> Unit, (ProductId) -> Unit) -> Unit,
    onProductQuantityAction: (ProductQuantityAction) -> Unit,
    onShowQuantityPickerBottomSheet: (ProductKey, Int) -> Unit,
    onShowSwapSetBottomSheet: (ProductId) -> Unit,
    onHideBottomSheet: () -> Unit,
) {
    // The add/edit dialog is only interactive while no bottom sheet is shown
    when (section) {
        is VisibilityContent -> renderProductSummary(
            section,
            swapKey is NoSwapKey,
            { quantity -> onShowQuantityPickerBottomSheet(section.productKey, quantity) },
            { variant, quantity -> onAddAnotherProductConfirm(section.productId, variant, quantity) },
            onHideAddEditDialog,
            { onShowSwapSetBottomSheet(section.productId) })

        is EditVariantContent -> renderProductSummary(
            section,
            swapKey is NoSwapKey,
            { quantity -> onShowQuantityPickerBottomSheet(section.productKey, quantity) },
            { variant, quantity -> onEditVariantConfirm(section.productKey, section.productId, variant, quantity) },
            onHideAddEditDialog,
            { onShowSwapSetBottomSheet(section.productId) })

        is PricingVariantContent -> renderProductSummary(
            section,
            swapKey is NoSwapKey,
            null,
            { variant, _ -> onVariantForPriceDataConfirm(variant) },
            onHideAddEditDialog,
            null)

        // With no tab selected, no dialog is composed.
        NoTabSelection -> {}
    }

    // Chooses the bottom sheet. The quantity picker converts the chosen number into a
    // ProductQuantityAction through the key, and the swap-set sheet reports the picked set back
    // through onProductSetSelected.
    when (swapKey) {
        is QuantityPickerKey -> QuantityPickerBottomSheet(
            swapKey.quantity,
            { quantity -> onProductQuantityAction(swapKey.toAction(quantity)) },
            onHideBottomSheet,
            null)

        is SwapSetKey -> swapSetContent(swapKey.productId, onHideBottomSheet) { onProductSetSelected(it) }

        // With no key, no sheet is shown, which is also what enables the dialog above.
        NoSwapKey -> {}
    }
}

/**
 * Adapts a ProductDialogState to ProductVariantCard. The card's three-argument confirm is narrowed
 * to (variant, quantity) by dropping the last value. A null onAction or onDismiss, as the pricing
 * dialog passes, is forwarded unchanged to the card.
 */
@Composable
fun renderProductSummary(
    state: ProductDialogState,
    enabled: Boolean,
    onAction: ((Int) -> Unit)?,
    onConfirm: (PreferredProductVariant, Int) -> Unit,
    onCancel: () -> Unit,
    onDismiss: (() -> Unit)?,
) {
    // The title and the confirm label are both resolved to display text before they reach the
    // card.
    val title = resolveText(state.title)

    // The arguments are positional, and the literal Unit, true and false flags are fixed for every
    // dialog. Only enabled and the state fields differ between calls.
    ProductVariantCard(
        title,
        Unit,
        state.productId,
        state.variant,
        state.setName,
        state.quantity,
        onCancel,
        onAction,
        Modifier,
        true,
        enabled,
        false,
        state.isFoil,
        resolveText(state.confirmLabel),
        state.testTag,
        { variant, quantity, _ -> onConfirm(variant, quantity) },
        state.imageUrl,
        onDismiss)
}
