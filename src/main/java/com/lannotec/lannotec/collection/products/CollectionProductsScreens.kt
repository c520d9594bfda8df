/*
 * Draws a collection's products screen from the states a CollectionProductsComponent publishes and
 * forwards each user action to a component method. Header, product list, selection, loading, view
 * mode, seller portal and FAB set are each collected as Compose state. Which sheets and dialogs
 * are open is kept only in local remembered flags, so they reset when the screen leaves
 * composition. Each product is built by ProductRow, which passes layout to ProductCardOrRow,
 * framing, shading and gestures to selectableProduct, and the count controls to QuantityButtons.
 * The view mode chooses both the item layout and whether products are put two to a row.
 */
package com.lannotec.lannotec.collection.products

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.account.ui.TitleBar
import app.collection2.CollectionHeader
import app.collection2.CollectionProductsComponent
import app.collection2.InitialLoadState
import app.collection2.LoadingState
import app.collection2.ProductsList
import app.collection2.ProductsState
import app.collection2.ScopedViewModel
import app.collection2.SelectionEnabled
import app.collection2.key
import app.collection3.CollectionProduct
import app.collection3.ProductKey
import app.collection5.CollectionItemOptionsSheet
import app.collection5.MultipleSelectOptionsDialog
import app.collection5.ProductItemMenuData
import designsystem.ConfirmDialog
import com.lannotec.lannotec.core.CommonTestTag
import app.collection5.SortOptionsSheet
import app.collection5.CollectionActionsSheet
import collectionlist.SellerPortalAvailable
import collectionlist.SellerPortalState
import app.collection5.createSortOptions
import app.analytics.plugins.viewTypeName
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import app.export2.addCsvMimeTypes
import app.export2.rememberActivityLauncher
import app.ui.compose.FabAction
import app.ui.compose.expandableFab
import kotlinx.collections.immutable.persistentListOf
import productsscreen.DefaultFabActions
import productsscreen.ImportFabActions
import productsscreen.ProductsListState
import deck.ViewModeState
import model.BaseModel
import model.ListItemCompact
import model.ListItemMode
import model.ListVariantCompact
import model.ListVariantNone
import app.theme.Dimens
import app.theme.AppColors as ThemeColors
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag
import quickedit.QuickEditSheet
import androidx.compose.ui.unit.dp

/** The products of a collection (the stack child CollectionProducts), facade of ScreenContentLambda case 14. */
object CollectionProductsScreens {
    /**
     * Takes the generic ScopedViewModel and casts it, so any component other than a
     * CollectionProductsComponent throws ClassCastException on the first composition.
     */
    @Composable
    fun CollectionProductsScreen(component: ScopedViewModel, modifier: Modifier = Modifier) {
        renderScreen(component as CollectionProductsComponent, modifier)
    }
}

/**
 * Plain Kotlin twin of CollectionProductsComposablesKt.renderScreen: the title bar with the
 * collection's name, the search field, the products with their quantities, and the FAB menu.
 * Sort opens the sort options. Clicking a product opens its details; a long press starts selecting with it, then clicks toggle; while selecting, the bar counts the selection and removes it
 * after the confirmation dialog.
 */
@Composable
fun renderScreen(component: CollectionProductsComponent, modifier: Modifier = Modifier) {
    // collectAsState() is called without an initial value, so each observe call returns a
    // StateFlow of that one state type. This function recomposes whenever any of these values
    // changes.
    val header by component.observe(CollectionHeader::class).collectAsState()
    val products by component.observe(ProductsList::class).collectAsState()
    val selection by component.observe(ProductsState::class).collectAsState()
    val loading by component.observe(LoadingState::class).collectAsState()
    // Seeded once from searchQueryState. Later changes to that state are not read back: the field
    // keeps its own copy and pushes every edit to onSearchQuery.
    var query by remember { mutableStateOf(component.searchQueryState.value) }
    // confirmDelete drives the bulk remove dialog, confirmClear the clear-list dialog, and
    // showOptions and showSort the two sheets. All start closed on each new composition.
    var confirmDelete by remember { mutableStateOf(false) }
    var showSort by remember { mutableStateOf(false) }
    // A non-null value means the item options sheet is open for that product. deleteRequest holds
    // the single product whose removal is awaiting confirmation.
    var itemOptions by remember { mutableStateOf<ProductItemMenuData?>(null) }
    var deleteRequest by remember { mutableStateOf<ProductKey?>(null) }
    var showSelectOptions by remember { mutableStateOf(false) }
    var showOptions by remember { mutableStateOf(false) }
    var confirmClear by remember { mutableStateOf(false) }
    val sellerPortal by component.observe(SellerPortalState::class).collectAsState()
    // The current sort choice, read from titleState and handed to SortOptionsSheet so the sheet
    // can mark it.
    val sort by component.titleState.collectAsState()
    val viewMode by component.observe(ViewModeState::class).collectAsState()
    val fabActions by component.observe(ProductsListState::class).collectAsState()
    // The document picker's launcher is made here, during composition, rather than inside the FAB
    // action. Its nullable Uri result goes to onImportFileClick.
    val importFile = rememberActivityLauncher(component::onImportFileClick)
    val colors = ThemeColors.tokens.current

    // The order of children inside the Box sets the layering: the content column first, then the
    // FAB and the progress indicator drawn above it.
    Box(modifier.fillMaxSize().background(colors.colorBgPrimary)) {
        Column(Modifier.fillMaxSize()) {
            TitleBar(header.name, testTag = CollectionProductsTestTag.Text.Name, onBack = component::onBackClick)
            // The search bar; its more-actions button (shown while the query is empty) opens the collection options.
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = query,
                    onValueChange = {
                        query = it
                        component.onSearchQuery(it)
                    },
                    modifier = Modifier.weight(1f).padding(Dimens.paddingSmall).testTag(CollectionProductsTestTag.SearchQuery),
                    placeholder = { Text(stringResource(R.string.search_hint)) },
                    singleLine = true,
                )
                // Typing into the field removes the actions button, and the field's weight(1f)
                // then takes the freed width. Clearing the query brings the button back.
                if (query.isEmpty()) {
                    val description = stringResource(R.string.collection_actions_title)
                    TextButton(onClick = { showOptions = true }, modifier = Modifier.testTag(CollectionProductsTestTag.Button.Actions).semantics { contentDescription = description }) {
                        Text("⋮")
                    }
                }
            }
            // Null unless the selection state is SelectionEnabled. For example, InitialLoadState
            // gives null, so the share, sort and view-mode row shows instead of the selection bar.
            val selected = (selection as? SelectionEnabled)?.selectedProducts
            if (selected == null) {
                Row(Modifier.padding(horizontal = Dimens.paddingMedium), verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = component::onShareClick) {
                        Text(stringResource(R.string.collection_actions_share))
                    }
                    TextButton(onClick = { showSort = true }) {
                        Text(stringResource(R.string.sort_content_description))
                    }
                    Spacer(Modifier.weight(1f))
                    ViewModeSelector(viewMode.viewMode, component::onViewModeClick)
                }
            }
            if (selected != null) {
                Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.paddingMedium), verticalAlignment = Alignment.CenterVertically) {
                    // The count is passed as a string format argument, for example "3" for three
                    // selected products.
                    Text(stringResource(R.string.multiple_select_selected_count, selected.size.toString()), Modifier.weight(1f))
                    // Share and remove are disabled when the selection is empty, for example after
                    // the last selected product is toggled off, while the options menu stays
                    // usable.
                    TextButton(onClick = component::onShareSelectedClick, enabled = selected.isNotEmpty()) {
                        Text(stringResource(R.string.collection_actions_share))
                    }
                    TextButton(onClick = { confirmDelete = true }, enabled = selected.isNotEmpty()) {
                        Text(stringResource(R.string.remove_products_confirm))
                    }
                    IconButton(onClick = { showSelectOptions = true }, modifier = Modifier.testTag(CommonTestTag.ProductsMultipleSelectHeader.Button.Options)) {
                        Icon(painterResource(R.drawable.ic_more), stringResource(R.string.products_multiply_selected_cards_header_options_button_text))
                    }
                }
            }
            when {
                // The hint shows only when the collection is empty and nothing is searched. A
                // query that matches nothing still shows the empty scrolling column, not the
                // empty-collection hint.
                header.count == 0 && products.products.isEmpty() && query.isBlank() -> EmptyProducts(Modifier.weight(1f))
                // A collection's products are all shown; the column scrolls.
                // Grid (ListVariantNone) puts two cards in each row; the other modes one product a row.
                else -> Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
                    // For example, five products in grid mode give rows of 2, 2 and 1; in either
                    // list mode they give five rows of one each.
                    products.products.chunked(if (viewMode.viewMode == ListVariantNone) 2 else 1).forEach { line ->
                        Row(Modifier.fillMaxWidth()) {
                            line.forEach { product ->
                                key(product.collectionEntryId.value) {
                                    // Wrapped in key by collectionEntryId, so each item's
                                    // composition state stays with its product when the list is
                                    // reordered or filtered. isSelected is null while not
                                    // selecting.
                                    ProductRow(
                                        product,
                                        viewMode.viewMode,
                                        isSelected = selected?.contains(product.key),
                                        onClick = { component.onProductClick(product.key) },
                                        onLongClick = { component.onProductLongClick(product.key) },
                                        onQuantityChange = { delta -> component.onProductQuantityAction(product, delta) },
                                        onOptionsClick = { itemOptions = ProductItemMenuData(product.id, product.sku) },
                                        onQuickEdit = { component.onProductQuickEditClick(product.key) },
                                        modifier = Modifier.weight(1f),
                                    )
                                }
                            }
                            // The spacer takes the empty half of a short grid row, so a lone last
                            // card keeps half the width instead of stretching across both columns.
                            if (line.size < 2 && viewMode.viewMode == ListVariantNone) Spacer(Modifier.weight(1f))
                        }
                    }
                }
            }
        }
        // The FAB menu only while browsing (renderFloatingButtons): search, scan and import, or import text and file first.
        if (selection == InitialLoadState) {
            // remember is keyed on fabActions, so the item list is rebuilt only when the component
            // switches between the default and import FAB sets.
            expandableFab(
                remember(fabActions) { fabActions(fabActions, component, importFile) },
                Modifier.align(Alignment.BottomEnd).testTag(CollectionProductsTestTag.Button.Fab),
                title = stringResource(R.string.fab_expand_description),
                subtitle = stringResource(R.string.fab_collapse_description),
                testTag = CollectionProductsTestTag.Button.Fab,
            )
        }
        // Shown above the content while loading. It is tagged Transient for tests.
        if (loading.isLoading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center).testTag(CollectionProductsTestTag.Transient))
        }
    }

    if (showSort) {
        // This remember sits inside the if, so it is forgotten when the sheet closes and the
        // options are built again from component.resources each time the sheet opens.
        SortOptionsSheet(remember { createSortOptions(component.resources) }, sort, component::onSortChange, onCloseClick = { showSort = false })
    }

    // Each action rebuilds a ProductKey from the menu data's id and sku. Delete does not remove
    // anything itself; it sets deleteRequest so the confirm dialog below appears. Only
    // onCloseClick clears itemOptions here.
    itemOptions?.let { product ->
        CollectionItemOptionsSheet(
            product,
            onStartMultipleSelectionClick = { component.onProductLongClick(ProductKey(it.id, it.sku)) },
            onMoveItemClick = { component.moveProductClicked(ProductKey(it.id, it.sku)) },
            onShareItemClick = { component.shareProductClicked(ProductKey(it.id, it.sku)) },
            onDeleteClick = { deleteRequest = ProductKey(it.id, it.sku) },
            onCloseClick = { itemOptions = null },
        )
    }

    // Confirming forwards the remembered key to onDeleteProductClick. Dismissing clears
    // deleteRequest, which removes the dialog.
    deleteRequest?.let { key ->
        ConfirmDialog(
            stringResource(R.string.remove_products_title),
            stringResource(R.string.remove_products_message),
            stringResource(R.string.remove_products_confirm),
            CollectionProductsTestTag.DeleteDialog.Confirm,
            onDismiss = { deleteRequest = null },
            onConfirm = { component.onDeleteProductClick(key) },
        )
    }

    if (showSelectOptions) {
        // The menu is enabled only while selecting with at least one product chosen. Its delete
        // goes through the same confirmDelete dialog as the selection bar's remove button.
        MultipleSelectOptionsDialog(
            enabled = !(selection as? SelectionEnabled)?.selectedProducts.isNullOrEmpty(),
            onSelectAllClick = component::onSelectAllClick,
            onMoveClick = component::onMoveClick,
            onCopyToListClick = component::copyMultiSelectToList,
            onShareLinksClick = component::onShareSelectedClick,
            onDeleteClick = { confirmDelete = true },
            onCloseClick = { showSelectOptions = false },
        )
    }

    // Composed on every pass with component.quickEdit. Chosen properties go to
    // onProductPropertiesSelected and closing goes to onDismissQuickEdit.
    QuickEditSheet(component.quickEdit, component::onProductPropertiesSelected, component::onDismissQuickEdit)

    // The collection options, bound as the first commit's renderState binds its CollectionOptions sheet: delete closes it and asks to clear the list.
    if (showOptions) {
        // The seller portal entry gets null instead of a handler for any SellerPortalState other
        // than SellerPortalAvailable. Delete is the only action that closes the sheet here, and it
        // then opens the clear-list confirmation.
        CollectionActionsSheet(
            onCloseClick = { showOptions = false },
            onShareCollectionClick = component::onShareClick,
            onDeleteClick = { showOptions = false; confirmClear = true },
            onEditClick = component::onEditCollectionClick,
            onDuplicateClick = component::duplicateCollectionClicked,
            onMultiSelectClick = component::onSelectMultipleClick,
            onImportToSellerPortalClick = if (sellerPortal == SellerPortalAvailable) component::onImportToSellerPortalClick else null,
        )
    }

    if (confirmClear) {
        // Passed positionally: the first lambda dismisses by clearing confirmClear, and the second
        // confirms by calling onClearListClick.
        ConfirmDialog(
            stringResource(R.string.clear_list_title),
            stringResource(R.string.clear_whole_list_message),
            stringResource(R.string.clear_list_confirm),
            CollectionProductsTestTag.ClearListDialog.Confirm,
            { confirmClear = false },
            component::onClearListClick,
        )
    }

    if (confirmDelete) {
        // Confirming clears the flag before calling onDeleteSelectedClick. The dialog has no
        // dismiss button, so it closes without deleting only through onDismissRequest. Its confirm
        // tag is the same one the single-product delete dialog uses.
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            title = { Text(stringResource(R.string.remove_products_title)) },
            text = { Text(stringResource(R.string.remove_products_message)) },
            confirmButton = {
                TextButton(
                    onClick = {
                        confirmDelete = false
                        component.onDeleteSelectedClick()
                    },
                    modifier = Modifier.testTag(CollectionProductsTestTag.DeleteDialog.Confirm),
                ) { Text(stringResource(R.string.remove_products_confirm)) }
            },
        )
    }
}

/** The FAB's items for [actions], as renderFloatingButtons lists them; import file opens the document picker. */
private fun fabActions(actions: ProductsListState, component: CollectionProductsComponent, importFile: ManagedActivityResultLauncher<Array<String>, Uri?>) =
    when (actions) {
        // The when is used as an expression, so these two branches must cover every
        // ProductsListState. The default set offers search, scan and import.
        DefaultFabActions -> persistentListOf(
            FabAction(R.string.collection_products_fab_search, component::onAddProductClick, CollectionProductsTestTag.Button.FabSearch),
            FabAction(R.string.collection_products_fab_scan, component::onScanProductClick, CollectionProductsTestTag.Button.FabScan),
            FabAction(R.string.collection_products_fab_import, component::onImportProductClick, CollectionProductsTestTag.Button.FabImport),
        )
        ImportFabActions -> persistentListOf(
            FabAction(R.string.collection_list_import_text, component::onImportTextClick, CollectionProductsTestTag.Button.FabImportText),
            FabAction(R.string.collection_list_import_file, { importFile.addCsvMimeTypes() }, CollectionProductsTestTag.Button.FabImportFile),
            FabAction(R.string.collection_products_fab_search, component::onAddProductClick, CollectionProductsTestTag.Button.FabSearch),
            FabAction(R.string.collection_products_fab_scan, component::onScanProductClick, CollectionProductsTestTag.Button.FabScan),
        )
    }

/**
 * The view-mode selector, as ProductComposablesKt.ViewModeSelector offers it: compact list
 * (ListItemCompact), list (ListItemMode) and grid (ListVariantNone), the chosen one highlighted.
 * ListVariantNone is the two-column grid (its items span 2 in L0.f0_2 case 25, and ProductListRenderer
 * draws it and ListVariantCompact as cards without the list rows' gaps); ListVariantCompact, the
 * single-column cards, is drawn when stored but not offered, as the selector offers no Gallery.
 * Each option's test tag is the mode's analytics name.
 */
@Composable
internal fun ViewModeSelector(selected: BaseModel, onModeSelected: (BaseModel) -> Unit) {
    val colors = ThemeColors.tokens.current
    val description = stringResource(R.string.view_mode_content_description)
    // The row carries the group's description, and the icons have none of their own. The chosen
    // mode is marked only by its tint: colorTextPrimary when chosen, colorTextSecondary otherwise.
    Row(Modifier.semantics { contentDescription = description }) {
        listOf(ListItemCompact to R.drawable.ic_view_mode_compact, ListItemMode to R.drawable.ic_view_mode_list, ListVariantNone to R.drawable.ic_view_mode_grid)
            .forEach { (mode, icon) ->
                IconButton(onClick = { onModeSelected(mode) }, modifier = Modifier.size(32.dp).testTag(mode.viewTypeName())) {
                    Icon(painterResource(icon), contentDescription = null, tint = if (mode == selected) colors.colorTextPrimary else colors.colorTextSecondary)
                }
            }
    }
}

/**
 * One product: name, set, quantity with - and +; [isSelected] is null while not selecting. The
 * compact list (ListItemCompact) leaves out the set line; grid and single-column cards
 * (ListVariantNone, ListVariantCompact) are framed, with the quantity under the name.
 */
@Composable
private fun ProductRow(product: CollectionProduct, viewMode: BaseModel, isSelected: Boolean?, onClick: () -> Unit, onLongClick: () -> Unit, onQuantityChange: (Int) -> Unit, onOptionsClick: () -> Unit, onQuickEdit: () -> Unit, modifier: Modifier = Modifier) {
    val colors = ThemeColors.tokens.current
    // True for the grid and the single-column cards. ListItemCompact and ListItemMode are drawn as
    // rows.
    val card = viewMode == ListVariantNone || viewMode == ListVariantCompact
    ProductCardOrRow(
        card,
        modifier.selectableProduct(card, isSelected == true, onClick, onLongClick),
        details = {
            Text(product.name, color = colors.colorTextPrimary)
            if (viewMode != ListItemCompact) product.setName?.let { Text(it, color = colors.colorTextSecondary) }
            if (viewMode != ListItemCompact) Text("${product.condition}, ${product.printing}, ${product.language}", Modifier.testTag(CommonTestTag.ProductItem.Text.Variant(product.id.id)), color = colors.colorTextSecondary)
        },
        quickEdit = {
            TextButton(onClick = onQuickEdit, modifier = Modifier.testTag(CommonTestTag.ProductItem.Button.QuickEdit(product.key))) { Text(stringResource(R.string.quick_edit)) }
        },
    ) {
        // QuantityButtons reports fixed deltas (-1 or +1), which go with the product to
        // onProductQuantityAction. The dialogs' quantity row passes the new total instead.
        QuantityButtons(product.name, product.quantity, onQuantityChange, Modifier.testTag(CollectionProductsTestTag.Text.Quantity))
        // Tagged with the product's id, so tests can find one product's options button.
        IconButton(onClick = onOptionsClick, modifier = Modifier.size(32.dp).testTag(CommonTestTag.ProductItem.Button.More(product.id.id))) {
            Icon(painterResource(R.drawable.ic_more), stringResource(R.string.product_item_options_description))
        }
    }
}

/**
 * A product shown as a card ([card]) or as a row otherwise: its [details], then its [quickEdit] and [quantity]
 * controls, under the details in a card and beside them in a row; [quickEditLast] puts the quick edit after the quantity.
 * The products, the added products and the deck's cards show their items so.
 */
@Composable
internal fun ProductCardOrRow(card: Boolean, modifier: Modifier, details: @Composable () -> Unit, quickEdit: @Composable () -> Unit, quickEditLast: Boolean = false, quantity: @Composable () -> Unit) {
    // In a card the controls sit below the details, with the quantity in its own row. In a row
    // they follow the details on the same line.
    if (card) {
        Column(modifier) {
            details()
            if (!quickEditLast) quickEdit()
            Row(verticalAlignment = Alignment.CenterVertically) { quantity() }
            if (quickEditLast) quickEdit()
        }
    } else {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            // The details take weight(1f), so the quick edit and quantity controls keep their
            // natural width at the row's end.
            Column(Modifier.weight(1f)) { details() }
            if (!quickEditLast) quickEdit()
            quantity()
            if (quickEditLast) quickEdit()
        }
    }
}

/** A product that a tap opens and a long press selects: a card is framed, a [selected] one shaded. */
@Composable
internal fun Modifier.selectableProduct(card: Boolean, selected: Boolean, onClick: () -> Unit, onLongClick: () -> Unit): Modifier {
    val colors = ThemeColors.tokens.current
    // Modifier order matters here: the outer padding leaves a gap outside the card's border, the
    // background fills inside the border, and the click area sits inside it. The last padding
    // insets the content while that inset area still responds to taps.
    return (if (card) padding(Dimens.paddingXSmall).border(1.dp, colors.colorBorder) else this)
        .background(if (selected) colors.colorBgSecondary else colors.colorBgPrimary)
        .combinedClickable(onClick = onClick, onLongClick = onLongClick)
        .padding(horizontal = Dimens.paddingMedium, vertical = Dimens.paddingSmall)
}

/** A product's quantity between - and + (each described with the product's [name]); [showDecrease] false shows only +. */
@Composable
internal fun QuantityButtons(name: String, quantity: Int, onQuantityChange: (Int) -> Unit, quantityModifier: Modifier = Modifier, showDecrease: Boolean = true) {
    val decrease = stringResource(R.string.btn_qty_decrease_desc, name)
    val increase = stringResource(R.string.btn_qty_increase_desc, name)
    // With showDecrease false, both the minus button and the quantity text are left out, so only +
    // appears.
    if (showDecrease) {
        // Sends -1 regardless of the current quantity. The handler decides what a decrease at
        // quantity 1 does.
        TextButton(onClick = { onQuantityChange(-1) }, modifier = Modifier.semantics { contentDescription = decrease }) { Text("-") }
        Text(quantity.toString(), quantityModifier, textAlign = TextAlign.Center)
    }
    TextButton(onClick = { onQuantityChange(1) }, modifier = Modifier.semantics { contentDescription = increase }) { Text("+") }
}

/**
 * The hint for an empty collection: a tagged title and a description made of two strings joined by
 * a space, centered.
 */
@Composable
private fun EmptyProducts(modifier: Modifier) {
    Column(modifier.fillMaxWidth().padding(Dimens.paddingLarge), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.collection_products_empty_title), Modifier.testTag(CollectionProductsTestTag.Text.EmptyTitle))
        Text(
            stringResource(R.string.collection_products_empty_description_first) + " " +
                stringResource(R.string.collection_products_empty_description_second),
            Modifier.testTag(CollectionProductsTestTag.Text.EmptyDescription),
            textAlign = TextAlign.Center,
        )
    }
}
