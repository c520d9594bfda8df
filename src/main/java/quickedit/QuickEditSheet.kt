package quickedit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.collection3.ProductKey
import app.collection3.ProductVariant
import app.collection3.ProductVariants
import app.collection3.ProductVariantsSource
import app.productdetails2.QuantityPicker
import app.productdetails2.SkuOption
import app.productdetails2.SkuPricing
import app.productdetails2.VariantDialog
import collection.service.ProductsService
import com.lannotec.lannotec.collection.productdetails.EditVariant
import com.lannotec.lannotec.collection.productdetails.VariantDialogContent
import com.lannotec.lannotec.collection.productdetails.VariantDialogState
import kotlinx.coroutines.flow.MutableStateFlow
import pickers.QuantityPickerBottomSheet

/**
 * A product's quick edit (the first commit's QuickEditState): the edit-variant dialog over the
 * printings, conditions and languages the product comes in, the SKU they name and the quantity.
 */
class QuickEditor(private val variantsSource: ProductVariantsSource, private val productsService: ProductsService) {
    val dialog = MutableStateFlow(VariantDialog())
    private var key: ProductKey? = null
    private var skus: List<SkuOption> = emptyList()

    /** Opens the dialog on [key]'s variant and [quantity]; false when the product's variants can't be loaded. */
    suspend fun open(key: ProductKey, name: String, setName: String?, quantity: Int): Boolean {
        val variants = variantsSource.loadProducts(key) ?: return false
        skus = productsService.fetchProductDetails(key.productId.id).skus.mapNotNull { s ->
            SkuOption(s.sku ?: return@mapNotNull null, s.condition.orEmpty(), s.variant.orEmpty(), s.language.orEmpty())
        }
        this.key = key
        dialog.value = VariantDialog(EditVariant(key, null, variants, quantity, name, setName), quantity = quantity.coerceAtLeast(1))
        onVariantChange(variants.resolveSelected())
        return true
    }

    fun onVariantChange(variant: ProductVariant?) {
        dialog.value = dialog.value.copy(selected = variant, sku = skus.firstOrNull { it.variant == variant })
    }

    fun onQuantityChange(quantity: Int) {
        dialog.value = dialog.value.copy(quantity = quantity.coerceAtLeast(1))
    }

    fun onShowQuantityPicker() {
        val current = dialog.value
        dialog.value = current.copy(picker = QuantityPicker(key ?: return, current.quantity))
    }

    /** The picked quantity (onIncreaseQuickEditQuantity) becomes the dialog's; the picker closes. */
    fun onQuantityPicked(quantity: Int) {
        dialog.value = dialog.value.copy(quantity = quantity.coerceIn(1, 999), picker = null)
    }

    fun onHideQuantityPicker() {
        dialog.value = dialog.value.copy(picker = null)
    }

    fun close() {
        dialog.value = VariantDialog()
    }

    /** Closes the dialog and hands the product, the chosen SKU and the quantity to [onPropertiesSelected]. */
    fun confirm(onPropertiesSelected: (ProductKey, SkuOption, Int) -> Unit) {
        val current = dialog.value
        close()
        onPropertiesSelected(key ?: return, current.sku ?: return, current.quantity)
    }
}

/** The quick-edit sheet: the built variant dialog, and the quantity picker over it. */
@Composable
fun QuickEditSheet(editor: QuickEditor, onPropertiesSelected: (ProductKey, SkuOption, Int) -> Unit, onDismiss: () -> Unit) {
    val dialog by editor.dialog.collectAsState()
    QuickEditSheet(dialog, editor::onVariantChange, editor::onQuantityChange, editor::onShowQuantityPicker, editor::onQuantityPicked, editor::onHideQuantityPicker, { editor.confirm(onPropertiesSelected) }, onDismiss)
}

/** The same sheet over a [dialog] that a component's own state feeds (quickEditDialog). */
@Composable
fun QuickEditSheet(
    dialog: VariantDialog,
    onVariantChange: (ProductVariant?) -> Unit,
    onQuantityChange: (Int) -> Unit,
    onShowQuantityPicker: () -> Unit,
    onQuantityPicked: (Int) -> Unit,
    onHideQuantityPicker: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    VariantDialogContent(dialog, SkuPricing(), onVariantChange, onQuantityChange, onShowQuantityPicker, onConfirm, onDismiss)
    dialog.picker?.let { QuantityPickerBottomSheet(it.quantity, onQuantityPicked, onHideQuantityPicker) }
}

/**
 * The edit-variant dialog from a component's own state: [key]'s [variants] with [selected] chosen, the [quantity], and the
 * quantity picker while [picking]. That component's save settles the SKU itself, so Save is enabled from the start.
 */
fun quickEditDialog(key: ProductKey, variants: ProductVariants, selected: ProductVariant?, quantity: Int, name: String, setName: String?, picking: Boolean) =
    VariantDialog(
        object : VariantDialogState by EditVariant(key, null, variants, quantity, name, setName) { override val confirmEnabled = true },
        selected, quantity = quantity, picker = if (picking) QuantityPicker(key, quantity) else null,
    )
