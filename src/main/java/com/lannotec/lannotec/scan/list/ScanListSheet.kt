/*
 * Draws the scan list as a sheet from the states a ScanListComponent exposes. The header is always
 * drawn and switches the sheet between minimal and full. The body appears only while the sheet is
 * not minimal and the items state is loaded. Every user action goes to the component or to the
 * optional save component. The composable itself keeps only three remembered flags, which choose
 * the open confirmation dialog. Removing one scan, removing the selection and clearing the list
 * each wait for a dialog whose confirm closes it and then calls the component.
 */
package com.lannotec.lannotec.scan.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.bottomsheet.ExpandState
import app.collection3.ProductKey
import app.pricing.PriceType
import app.scan.SaveOption
import app.scan.SavePickerOption
import app.scan.SaveScannedProductsComponent
import app.scan.SaveToCollectionOption
import app.scan3.ScannedProduct
import app.scanner.HeaderState
import app.scanner.ItemsState
import app.scanner.ScanListComponent
import app.scanner.ScanListEvent
import app.scanner.SelectedProductsState
import app.scanner.SelectionState
import app.scanner.SheetState
import app.theme.Dimens
import app.util.toLatLng
import app.theme.AppColors as ThemeColors
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag
import java.text.NumberFormat
import java.util.Locale

/**
 * The scan list sheet (ScanListBottomSheet written as plain Compose): its header (how many cards, their total at the
 * shown price, the price to show) opens and closes the sheet; open, it lists the scans with - and +, delete and
 * clear, each removal after a confirmation, and the save buttons of [save] (SaveButtons).
 */
@Composable
fun ScanListSheet(component: ScanListComponent, modifier: Modifier = Modifier, save: SaveScannedProductsComponent? = null) {
    // Each flow is collected into Compose state, so any new emission recomposes the whole sheet
    // with the latest header, items, sheet and selection values.
    val header by component.state(HeaderState::class).collectAsState()
    val items by component.state(ScanListEvent::class).collectAsState()
    val sheet by component.state(SheetState::class).collectAsState()
    val selection by component.state(SelectionState::class).collectAsState()
    // The selected scans' keys while selecting (a long press on the full sheet starts it), else null.
    val selected = (selection as? SelectedProductsState)?.selectedProducts?.map { it.toLatLng() }?.toSet()
    // Key of the scan whose delete dialog is open, or null when no such dialog is shown; the
    // dialog removes this stored key, not whatever row is under it later.
    var deleting by remember { mutableStateOf<ProductKey?>(null) }
    // True while the clear-list dialog is open; these flags use remember, so they survive
    // recomposition but not a configuration change.
    var clearing by remember { mutableStateOf(false) }
    // True while the remove-selected dialog is open; the dialog reads the current selection size
    // only for its message.
    var removingSelected by remember { mutableStateOf(false) }
    val colors = ThemeColors.tokens.current
    Column(modifier.fillMaxWidth().background(colors.colorBgPrimary)) {
        // From MINIMAL a tap expands to FULL; from any other state it folds back to MINIMAL.
        Header(header, onClick = {
            component.onSheetStateChange(if (sheet.state == ExpandState.MINIMAL) ExpandState.FULL else ExpandState.MINIMAL)
        }, onSelectPrice = component::onDisplayPriceChange, onClear = { clearing = true }, onShare = { component.onShareClick() })
        // Until the items state is an ItemsState, nothing below the header is drawn, even on an
        // expanded sheet.
        val loaded = items as? ItemsState
        if (sheet.state != ExpandState.MINIMAL && loaded != null) {
            // Saving and search apply to a list with scans, not while selecting; the search keeps its field while it
            // matches nothing.
            if (header.totalProductsCount > 0 && selected == null) {
                // The save row only exists when a save component was passed in.
                save?.let { SaveButtons(it) }
                // The query is collected only while the field is in the composition, that is with
                // scans and no selection.
                val query by component.searchQuery.collectAsState()
                OutlinedTextField(
                    query, component::onSearchQueryChange,
                    Modifier.fillMaxWidth().padding(horizontal = Dimens.paddingMedium).testTag(ScanListScreenTestTag.Input.Search),
                    singleLine = true,
                )
            }
            // A non-null selection replaces the save buttons and search with the selection bar and
            // its actions.
            if (selected != null) {
                Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.paddingMedium), verticalAlignment = Alignment.CenterVertically) {
                    // The count is passed as a string argument, so three selected scans give the
                    // resource "3".
                    Text(stringResource(R.string.multiple_select_selected_count, selected.size.toString()))
                    // The weight pushes the close button to the row's end; sharing needs at least
                    // one selected scan.
                    TextButton(onClick = component::onShareSelectedClick, modifier = Modifier.weight(1f), enabled = selected.isNotEmpty()) {
                        Text(stringResource(R.string.multiple_select_options_share_links))
                    }
                    val close = stringResource(R.string.multiple_select_select_header_close)
                    TextButton(onClick = component::onCancelSelectionClick, modifier = Modifier.semantics { contentDescription = close }) {
                        Text("×")
                    }
                }
                // The selection actions (SelectionActionsSheet): select all or none, save, remove.
                Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = Dimens.paddingMedium)) {
                    // Select all stays enabled with an empty selection, unlike save and remove,
                    // which need at least one scan.
                    TextButton(onClick = { component.onSelectAllClick() }) { Text(stringResource(R.string.multiple_select_options_select_all)) }
                    TextButton(onClick = component::onDeselectAllClick) { Text(stringResource(R.string.scan_deselect_all)) }
                    TextButton(onClick = component::onSaveSelectedClick, enabled = selected.isNotEmpty()) { Text(stringResource(R.string.common_save)) }
                    TextButton(onClick = { removingSelected = true }, enabled = selected.isNotEmpty()) {
                        Text(stringResource(R.string.delete_selected_scans_title))
                    }
                }
            }
            // An empty list shows the empty title and body in place of the LazyColumn.
            if (loaded.items.isEmpty()) {
                Column(Modifier.fillMaxWidth().padding(Dimens.paddingLarge), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.scan_empty_title), Modifier.testTag(ScanListScreenTestTag.Text.EmptyItems))
                    Text(stringResource(R.string.scan_empty_body), textAlign = TextAlign.Center)
                }
            } else {
                LazyColumn(Modifier.testTag(ScanListScreenTestTag.Items)) {
                    // Rows are keyed by the string of each scan's toLatLng key, so Compose keeps a
                    // row's state with its scan as the list changes. LazyColumn throws on
                    // duplicate keys, so two scans with the same key would fail here.
                    items(loaded.items.toList(), key = { it.toLatLng().toString() }) { product ->
                        ScanRow(
                            product, loaded.displayPrice, isSelected = selected?.contains(product.toLatLng()),
                            onIncrease = { component.onIncreaseQuantity(product.toLatLng()) },
                            onDecrease = { component.onDecreaseQuantity(product.toLatLng()) },
                            onDelete = { deleting = product.toLatLng() },
                            onClick = { component.onProductClick(product) },
                            // Multiple selection can only be started from the full sheet.
                            onLongClick = { if (sheet.state == ExpandState.FULL) component.onProductLongClick(product) },
                        )
                    }
                }
            }
        }
    }
    // The dialog's confirm first runs onDismiss, which sets deleting to null and closes it. It
    // then removes the key captured by let.
    deleting?.let { key ->
        ConfirmDialog(
            R.string.delete_scanned_product_title, R.string.delete_scanned_product_message, R.string.common_delete,
            ScanListScreenTestTag.DeleteItemDialog.Confirm, ScanListScreenTestTag.DeleteItemDialog.Dismiss,
            onConfirm = { component.onRemoveProduct(key) }, onDismiss = { deleting = null },
        )
    }
    // Confirm closes the dialog before calling the component. The plural count is the current
    // selection size, for example two selected scans pick the plural form for 2. The count is 0 if
    // the selection has ended.
    if (removingSelected) {
        AlertDialog(
            onDismissRequest = { removingSelected = false },
            title = { Text(stringResource(R.string.delete_selected_scans_title)) },
            text = { Text(pluralStringResource(R.plurals.delete_selected_scans_message, selected.orEmpty().size)) },
            confirmButton = {
                TextButton(onClick = { removingSelected = false; component.onDeleteSelectedConfirmed() }, modifier = Modifier.testTag(ScanListScreenTestTag.ClearScanListDialog.Confirm)) {
                    Text(stringResource(R.string.scan_delete_confirm))
                }
            },
            dismissButton = { TextButton(onClick = { removingSelected = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
    // Confirming closes the dialog through onDismiss and then asks the component to clear the
    // list.
    if (clearing) {
        ConfirmDialog(
            R.string.clear_scan_list_title, R.string.clear_scan_list_message, R.string.clear_list_confirm,
            ScanListScreenTestTag.ClearScanListDialog.Confirm, ScanListScreenTestTag.ClearScanListDialog.Dismiss,
            onConfirm = { component.onClearListClick() }, onDismiss = { clearing = false },
        )
    }
}

/** Add to the scanned collection, or save to a new or an existing collection; enabled once something is scanned. */
@Composable
private fun SaveButtons(save: SaveScannedProductsComponent) {
    // The save option decides which buttons the row holds and whether they are enabled.
    val option by save.state(SaveOption::class).collectAsState()
    Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.paddingMedium)) {
        // The delegated property is copied to a local val so the is checks can smart-cast it to
        // read isEnabled.
        when (val current = option) {
            is SaveToCollectionOption -> TextButton(
                onClick = { save.onAddClick() },
                modifier = Modifier.testTag(ScanListScreenTestTag.Button.Add),
                enabled = current.isEnabled,
            ) { Text(stringResource(R.string.add)) }
            is SavePickerOption -> {
                // Both picker buttons share the option's single enabled flag.
                TextButton(
                    onClick = { save.onSaveToNewCollectionClick() },
                    modifier = Modifier.testTag(ScanListScreenTestTag.Button.SaveToNewCollection),
                    enabled = current.isEnabled,
                ) { Text(stringResource(R.string.scan_save_to_new_collection)) }
                TextButton(
                    onClick = { save.onSaveToExistingCollectionClick() },
                    modifier = Modifier.testTag(ScanListScreenTestTag.Button.SaveToExistingCollection),
                    enabled = current.isEnabled,
                ) { Text(stringResource(R.string.scan_save_to_existing_collection)) }
            }
        }
    }
}

/**
 * Header block: the whole area toggles the sheet, count and total sit on one row, share and clear
 * appear only with scans, and the price choices go below when there is more than one.
 */
@Composable
private fun Header(header: HeaderState, onClick: () -> Unit, onSelectPrice: (PriceType) -> Unit, onClear: () -> Unit, onShare: () -> Unit) {
    val colors = ThemeColors.tokens.current
    // clickable comes before padding, so the padded area also toggles the sheet; the TextButtons
    // inside handle their own taps.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = Dimens.paddingMedium, vertical = Dimens.paddingSmall)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(stringResource(R.string.scan_list_header), color = colors.colorTextPrimary)
                Text(
                    pluralStringResource(R.plurals.scan_list_items_count, header.totalProductsCount, header.totalProductsCount),
                    Modifier.testTag(ScanListScreenTestTag.Text.HeaderItemsCount),
                    color = colors.colorTextSecondary,
                )
            }
            // The total goes through formatPrice, so 12.5 shows as "$12.50".
            Text(formatPrice(header.totalPrice), Modifier.testTag(ScanListScreenTestTag.Text.HeaderTotalPrice), color = colors.colorTextPrimary)
            if (header.totalProductsCount > 0) {
                TextButton(onClick = onShare) { Text(stringResource(R.string.collection_actions_share)) }
                TextButton(onClick = onClear) { Text(stringResource(R.string.clear_list_title)) }
            }
        }
        // The price the list totals and shows; only the choices this scan mode offers.
        if (header.availablePrices.size > 1) {
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                for (price in header.availablePrices) {
                    // The price already shown is disabled, so with MARKET_PRICE shown only the
                    // other offered prices can be tapped.
                    TextButton(
                        onClick = { onSelectPrice(price) },
                        modifier = Modifier.testTag(ScanListScreenTestTag.Button.SelectDisplayPrice(price)),
                        enabled = price != header.displayPrice,
                    ) { Text(stringResource(priceLabel(price))) }
                }
            }
        }
    }
}

/**
 * One scan: name, set and entry options, its price at the shown price, quantity with - and +, and delete;
 * [isSelected] is null while not selecting.
 */
@Composable
private fun ScanRow(
    product: ScannedProduct,
    price: PriceType,
    isSelected: Boolean?,
    onIncrease: () -> Unit,
    onDecrease: () -> Unit,
    onDelete: () -> Unit,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    val colors = ThemeColors.tokens.current
    // Only true highlights the row; false and null, meaning not selecting, draw the same
    // background.
    Row(
        Modifier.fillMaxWidth()
            .background(if (isSelected == true) colors.colorBgSecondary else colors.colorBgPrimary)
            .padding(horizontal = Dimens.paddingMedium, vertical = Dimens.paddingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the text column takes click and long click, so the -, + and × buttons keep their
        // own taps.
        Column(Modifier.weight(1f).combinedClickable(onClick = onClick, onLongClick = onLongClick)) {
            Text(product.name, color = colors.colorTextPrimary)
            // Null fields are dropped before joining, so set "A", no condition, variant "B" and no
            // language give "A · B". With all four null the line is empty.
            Text(
                listOfNotNull(product.setName, product.condition, product.variant, product.language).joinToString(" · "),
                color = colors.colorTextSecondary,
            )
            // The row's price follows the header's chosen price type; a null price leaves out the
            // price line.
            val value = when (price) {
                PriceType.MARKET_PRICE -> product.marketPrice
                PriceType.MEDIAN_PRICE -> product.medianPrice
                PriceType.LOWEST_PRICE -> product.lowestPrice
            }
            value?.let { Text(formatPrice(it), color = colors.colorTextSecondary) }
        }
        // The labels are resolved here because stringResource is composable and the semantics
        // lambdas are not.
        val decrease = stringResource(R.string.btn_qty_decrease_desc, product.name)
        val increase = stringResource(R.string.btn_qty_increase_desc, product.name)
        val delete = stringResource(R.string.delete_scanned_product_title)
        TextButton(onClick = onDecrease, modifier = Modifier.semantics { contentDescription = decrease }) { Text("-") }
        Text(product.quantity.toString(), textAlign = TextAlign.Center)
        TextButton(onClick = onIncrease, modifier = Modifier.semantics { contentDescription = increase }) { Text("+") }
        // The delete button reuses the delete dialog's title as its spoken description.
        TextButton(onClick = onDelete, modifier = Modifier.semantics { contentDescription = delete }) { Text("×") }
    }
}

/**
 * Confirmation dialog whose title, message and confirm label are string resource ids. Confirm runs
 * onDismiss before onConfirm, so a caller's dismiss clears its state and the dialog closes even if
 * onConfirm changes more. Back, an outside tap and cancel only run onDismiss.
 */
@Composable
internal fun ConfirmDialog(
    title: Int,
    message: Int,
    confirm: Int,
    confirmTag: ScanListScreenTestTag,
    dismissTag: ScanListScreenTestTag,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(message)) },
        confirmButton = {
            TextButton(onClick = { onDismiss(); onConfirm() }, modifier = Modifier.testTag(confirmTag)) {
                Text(stringResource(confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, modifier = Modifier.testTag(dismissTag)) { Text(stringResource(R.string.cancel)) }
        },
    )
}

/**
 * Label resource for each price type, used by the header's price buttons.
 */
private fun priceLabel(price: PriceType) = when (price) {
    PriceType.MARKET_PRICE -> R.string.market_price_header
    PriceType.MEDIAN_PRICE -> R.string.price_point_title_listed_median
    PriceType.LOWEST_PRICE -> R.string.lowest_sale_price_title
}

/**
 * A new US-locale currency formatter is made on each call, so amounts show in dollars whatever the
 * device locale, for example 1234.5 becomes "$1,234.50".
 */
internal fun formatPrice(value: Double): String = NumberFormat.getCurrencyInstance(Locale.US).format(value)
