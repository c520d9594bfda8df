/*
 * Renders the add-products screen: a search field that forwards every edit to the view model, a
 * sort and view-mode bar, results in a scrolling column of single rows or two-card grid lines, and
 * a Done button. All screen data comes from flows on AddProductsViewModel, collected as Compose
 * state, so the view model drives every redraw. The composable keeps only the typed query and
 * whether the sort sheet is open. Reaching the end of the list requests the next page, and
 * quantity, quick-edit and sort choices go straight back to the view model.
 */
package com.lannotec.lannotec.collection.addproducts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account.ui.TitleBar
import app.cache.AddProductsViewModel
import app.cache.CtaState
import app.cache.LoadingState
import app.cache.ProductResults
import app.cache.ProductResultsState
import app.cache.SavedStateViewModel
import app.cache.SearchedProductItem
import app.theme.Dimens
import app.theme.AppColors as ThemeColors
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.collection.products.ViewModeSelector
import com.lannotec.lannotec.collection.products.ProductCardOrRow
import com.lannotec.lannotec.collection.products.QuantityButtons
import androidx.compose.foundation.layout.Spacer
import app.collection3.ProductKey
import app.collection5.SortOptionsSheet
import app.collection5.sortOptionFor
import collection.service.LongIds
import deck.ViewModeState
import kotlinx.collections.immutable.toPersistentList
import model.BaseModel
import model.ListItemCompact
import model.ListVariantNone
import quickedit.QuickEditSheet

/** The add-products screen (the stack child AddProductsRoute), facade of ScreenContentLambda case 14. */
object AddProductsScreens {
    /**
     * Takes the general SavedStateViewModel type, and the cast below throws ClassCastException for
     * any component that is not an AddProductsViewModel.
     */
    @Composable
    fun AddProductsScreen(component: SavedStateViewModel) {
        com.lannotec.lannotec.collection.addproducts.AddProductsScreen(component as AddProductsViewModel)
    }
}

/**
 * Plain Kotlin twin of AddProductsScreenKt.AddProductsScreen: the search field, the results with
 * the quantity staged for each (- and +), more results as the list is scrolled to its end, and Done,
 * which adds the staged products.
 */
@Composable
fun AddProductsScreen(component: AddProductsViewModel, modifier: Modifier = Modifier) {
    // Each state is looked up on the view model by its class and collected, so a new value from
    // any of these flows recomposes the screen.
    val results by component.state(ProductResultsState::class).collectAsState()
    val loading by component.state(LoadingState::class).collectAsState()
    val cta by component.state(CtaState::class).collectAsState()
    // The query lives only here, so the field shows typing at once while the view model receives
    // each change through onSearchQuery.
    var query by remember { mutableStateOf("") }
    var showSort by remember { mutableStateOf(false) }
    val sort by component.sortModeState.collectAsState()
    val viewMode by component.state(ViewModeState::class).collectAsState()
    val colors = ThemeColors.tokens.current

    Box(modifier.fillMaxSize().background(colors.colorBgPrimary)) {
        Column(Modifier.fillMaxSize()) {
            TitleBar(stringResource(R.string.add_products_header_text), onBack = component::goBack)
            Row(Modifier.fillMaxWidth().padding(Dimens.paddingSmall), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = query,
                    onValueChange = {
                        query = it
                        component.onSearchQuery(it)
                    },
                    modifier = Modifier.weight(1f).testTag(AddProductsTestTag.Search.Input),
                    placeholder = { Text(stringResource(R.string.search_hint)) },
                    singleLine = true,
                )
                // Done calls onAddProductsClick and can be pressed only while the CTA state is
                // enabled.
                Button(
                    onClick = component::onAddProductsClick,
                    enabled = cta.isEnabled,
                    modifier = Modifier.padding(start = Dimens.paddingSmall).testTag(AddProductsTestTag.Button.Done),
                ) { Text(stringResource(R.string.add_products_done)) }
            }
            // The sort and the view mode (AddProductsScreenKt's SortViewModeBar).
            Row(Modifier.padding(horizontal = Dimens.paddingMedium), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { showSort = true }, modifier = Modifier.testTag(AddProductsTestTag.Button.Sort)) {
                    Text(stringResource(R.string.sort_content_description))
                }
                Spacer(Modifier.weight(1f))
                ViewModeSelector(viewMode.viewMode, component::onViewModeClick)
            }
            // Any ProductResultsState that is not a ProductResults throws ClassCastException here.
            val page = results as ProductResults
            val scroll = rememberScrollState()
            // Grid (ListVariantNone) puts two results in a row; the other modes one a row.
            Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(scroll)) {
                // chunked splits the items into lines: five results in the grid give lines of 2, 2
                // and 1, and the other modes give five lines of one.
                page.items.chunked(if (viewMode.viewMode == ListVariantNone) 2 else 1).forEach { line ->
                    Row(Modifier.fillMaxWidth()) {
                        line.forEach { item ->
                            key(item.id) {
                                // key(item.id) ties each row's composition to its product when
                                // results change; the callbacks capture this item and pass the -/+
                                // delta on unchanged.
                                SearchedProductRow(item, viewMode.viewMode, { component.onProductQuickEditClick(item) }, Modifier.weight(1f)) { delta -> component.onProductQuantityAction(item, delta) }
                            }
                        }
                        // A grid line holding a single result gets an empty half, so that card
                        // keeps the width of the cards above it.
                        if (line.size < 2 && viewMode.viewMode == ListVariantNone) Spacer(Modifier.weight(1f))
                    }
                }
            }
            // Scrolling to the end of the results (or results that end above it) loads the next page.
            val atEnd = scroll.value >= scroll.maxValue
            // The effect restarts whenever the item count, hasMore or atEnd changes. When a short
            // page leaves nothing to scroll, value and maxValue are both 0, so atEnd is true, and
            // each growth in the item count loads again until hasMore is false or the content
            // overflows.
            LaunchedEffect(page.items.size, page.hasMore, atEnd) {
                if (page.hasMore && atEnd) component.loadNextPage()
            }
        }
        // This is drawn after the column inside the Box, so the spinner sits centred on top of the
        // content.
        if (loading.isLoading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center).testTag(AddProductsTestTag.Loading))
        }
    }

    if (showSort) {
        // Because the option list is remembered inside the if, it is rebuilt from sortModes each
        // time the sheet opens, not on every recomposition.
        SortOptionsSheet(remember { component.sortModes.map { it.sortOptionFor(component.resources) }.toPersistentList() }, sort, component::onSortChange, onCloseClick = { showSort = false })
    }
    QuickEditSheet(component.quickEdit, component::onProductPropertiesSelected, component::onDismissQuickEdit)
}

/**
 * One search result: name, set (not in the compact list), the staged variant, quick edit, and the staged quantity
 * with - and +; in the grid (ListVariantNone) a card, the quick edit and the quantity under the name.
 */
@Composable
private fun SearchedProductRow(item: SearchedProductItem, viewMode: BaseModel, onQuickEdit: () -> Unit, modifier: Modifier, onQuantityChange: (Int) -> Unit) {
    val colors = ThemeColors.tokens.current
    // The first argument selects the grid card layout. The variant line appears only when a sku is
    // staged, and the decrease button is hidden while the quantity is 0.
    ProductCardOrRow(
        viewMode == ListVariantNone,
        modifier.fillMaxWidth().padding(horizontal = Dimens.paddingMedium, vertical = Dimens.paddingSmall),
        details = {
            Text(item.name, color = colors.colorTextPrimary)
            if (viewMode != ListItemCompact) item.setName?.let { Text(it, color = colors.colorTextSecondary) }
            if (item.sku != null) Text("${item.condition}, ${item.printing}, ${item.language}", color = colors.colorTextSecondary)
        },
        quickEdit = {
            TextButton(onClick = onQuickEdit, modifier = Modifier.testTag(CommonTestTag.ProductItem.Button.QuickEdit(ProductKey(LongIds(item.id), item.sku?.sku)))) {
                // The button's test tag combines the product id with the staged sku, so different
                // variants of one product get different tags.
                Text(stringResource(R.string.quick_edit))
            }
        },
    ) { QuantityButtons(item.name, item.quantity, onQuantityChange, showDecrease = item.quantity > 0) }
}
