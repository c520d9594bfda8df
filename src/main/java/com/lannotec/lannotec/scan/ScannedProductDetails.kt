/*
 * Shows the card of the last scanned product under the scan controls, along with the sheets it
 * opens. The card finds its product by matching the scan component's key against the list store's
 * products through toLatLng, and it draws nothing if there is no match. Its buttons forward to the
 * scan or scan list component, and two local flags open the quantity picker and QuickEdit. The
 * swap-set sheet follows the scan component's overlay state. SaveResultDialogs and LoginPrompt are
 * the save dialogs that ScanScreenRoot adds when a save component is given.
 */
package com.lannotec.lannotec.scan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import app.collection3.ProductVariant
import app.collection3.ProductVariants
import app.config.QuantitySelector
import app.scan.SaveScannedProductsComponent
import app.scan.ScanComponent
import app.scan3.ScannedProduct
import app.scan.ShownProduct
import app.scanner.ScanListComponent
import app.theme.Dimens
import app.ui.compose.dialogHost
import app.util.toLatLng
import app.theme.AppColors as ThemeColors
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.selectset.selectSetBottomSheet
import com.lannotec.lannotec.scan.list.formatPrice
import kotlinx.collections.immutable.persistentListOf
import pickers.QuantityPickerBottomSheet
import quickedit.QuickEditSheet
import quickedit.quickEditDialog

/**
 * The last-scanned card (ScanScreenContent's ScanModalSheet and ScannedProductDetails): the scan the camera last added,
 * while it is in the list; its name opens its details, its link the product's page; close, delete, its quantity with -
 * and + and the quantity picker, and its quick edit.
 */
@Composable
fun ScannedProductDetails(scanComponent: ScanComponent, scanListComponent: ScanListComponent) {
    // A null key means there is no scan to show.
    val key by scanComponent.scannedProductSku.collectAsState()
    // Remembered so the observeProducts flow is made once rather than on each recomposition; the
    // list is empty until the first emission.
    val products by remember { scanComponent.listState.store.observeProducts() }.collectAsState(emptyList())
    // A null key and a key with no matching product both return early, so nothing below is
    // composed.
    val product = key?.let { k -> products.firstOrNull { it.toLatLng() == k } } ?: return
    // Both flags are local to the card and are lost when the card leaves composition.
    var picking by remember { mutableStateOf(false) }
    var quickEditing by remember { mutableStateOf(false) }
    // Recomputed whenever the set name changes. It stays null when the set name is null or
    // swapSetIfEnabled gives null, and while it is null the swap button is hidden.
    val swapSet by produceState<String?>(null, product.setName) { value = product.setName?.let { scanComponent.swapSetIfEnabled(it) } }
    // The select-set sheet opens only while this state is a ShownProduct.
    val swapSheet by scanComponent.overlayState.collectAsState()
    val colors = ThemeColors.tokens.current
    Column(Modifier.fillMaxWidth().background(colors.colorBgSecondary).padding(horizontal = Dimens.paddingMedium)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The text column takes the remaining width, which pushes Close to the end; clicking
            // it opens the product through the list component.
            Column(Modifier.weight(1f).clickable { scanListComponent.onProductClick(product) }) {
                Text(product.name, color = colors.colorTextPrimary)
                // Joins the set name and the condition, whichever are not null, with " · "; for
                // example, set "A" and condition "NM" give "A · NM".
                Text(listOfNotNull(product.setName, product.condition).joinToString(" · "), color = colors.colorTextSecondary)
                // The price line is left out when there is no market price.
                product.marketPrice?.let { Text(formatPrice(it), color = colors.colorTextPrimary) }
            }
            TextButton(onClick = scanComponent::onScannedProductClose) { Text(stringResource(R.string.sheet_close_text)) }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // onDecrement opens the quantity picker, while the plus and minus clicks change the
            // list entry matched by the product's toLatLng key.
            QuantitySelector(
                product.quantity.toLong(), product.name, product.quantity,
                onDecrement = { picking = true },
                onIncreaseClick = { scanListComponent.onIncreaseQuantity(product.toLatLng()) },
                onDecreaseClick = { scanListComponent.onDecreaseQuantity(product.toLatLng()) },
            )
            TextButton(onClick = { quickEditing = true }) { Text(stringResource(R.string.quick_edit)) }
        }
        Row {
            // The link click passes the whole product, but delete passes nothing, so the scan
            // component picks the entry to delete.
            TextButton(onClick = { scanComponent.onScannedProductLinkClick(product) }) { Text(stringResource(R.string.scan_product_link)) }
            TextButton(onClick = scanComponent::onDeleteClick) { Text(stringResource(R.string.common_delete)) }
            // The set swap, while the swap_set flag is on (swapSetIfEnabled), opens the select-set sheet on the scan's product.
            if (swapSet != null) TextButton(onClick = { scanComponent.onShowSwapSetBottomSheet(product.id.id) }) { Text(stringResource(R.string.labelSetSwap)) }
        }
    }
    (swapSheet as? ShownProduct)?.let { selectSetBottomSheet(scanComponent, it.productId, { id -> scanComponent.onProductSetSelected(id.toLong()) }, scanComponent::onHideSwapSetBottomSheet) }
    // The picker starts at the current quantity; its dismiss clears the picking flag.
    if (picking) QuantityPickerBottomSheet(product.quantity, scanComponent::onQuantityPickedForProduct, { picking = false })
    // On confirm, QuickEdit hands the edited quantity to onQuickEditConfirm and then closes.
    if (quickEditing) QuickEdit(product, scanComponent::onQuickEditConfirm) { quickEditing = false }
}

/** The quick edit of the last scan (QuickEditSheet over the scan's own printing, condition and language): its quantity, saved on Save. */
@Composable
private fun QuickEdit(product: ScannedProduct, onConfirm: (Int) -> Unit, onDismiss: () -> Unit) {
    // Remembered without a key, so the edited quantity starts at the scan's quantity and keeps the
    // user's value while the sheet is open.
    var edited by remember { mutableStateOf(product.quantity) }
    var picking by remember { mutableStateOf(false) }
    // The variant is built from the scan's own variant, condition and language, and each choice
    // list holds only that one value.
    val variant = ProductVariant(EntryVariant(product.variant), EntryCondition(product.condition), EntryLanguage(product.language))
    val variants = ProductVariants(variant, persistentListOf(variant.selectedVariant), persistentListOf(variant.selectedCondition), persistentListOf(variant.selectedLanguage))
    // The callbacks, in order: a no-op, set the quantity, open the picker, take the picked value
    // and close the picker, close the picker, save the edit and close, and close.
    QuickEditSheet(
        quickEditDialog(product.toLatLng(), variants, variant, edited, product.name, product.setName, picking),
        {}, { edited = it }, { picking = true }, { edited = it; picking = false }, { picking = false },
        { onConfirm(edited); onDismiss() }, onDismiss,
    )
}

/** The save's result dialogs (ScanBottomSection's SaveResultDialogs): the exit confirmation of a collection's scan. */
@Composable
fun SaveResultDialogs(save: SaveScannedProductsComponent) {
    // The dialog state comes from the save component, and dialogHost routes its dismiss, confirm
    // and action clicks back to it.
    val dialog by save.dialog.collectAsState()
    dialogHost(dialog, save::onSaveDialogDismissClick, save::onSaveDialogConfirmClick, save::onSaveDialogActionClick)
}

/** A guest's save asks for an account (ScanScreenContent's ScanBottomSection login prompt): log in, sign up, or not now. */
@Composable
fun LoginPrompt(scanComponent: ScanComponent, save: SaveScannedProductsComponent) {
    // When the prompt flag is false, nothing is drawn.
    val shown by scanComponent.loginPrompt.collectAsState()
    if (!shown) return
    // Dismissing reports to the scan component, while the two buttons start log-in and sign-up
    // through the save component.
    AlertDialog(
        onDismissRequest = scanComponent::onLoginPromptDismissed,
        title = { Text(stringResource(R.string.scan_login_dialog_title)) },
        confirmButton = { TextButton(onClick = { save.onLogInClick() }) { Text(stringResource(R.string.scan_log_in)) } },
        dismissButton = { TextButton(onClick = { save.onSignUpClick() }) { Text(stringResource(R.string.scan_sign_up)) } },
    )
}
