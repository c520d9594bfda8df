/*
 * Composable entry point that opens the variant dialog through showVariantDialog. It supplies the
 * localized product detail title, the localized add finishes label and the Save button test tag,
 * and forwards every parameter in the order showVariantDialog takes them.
 */
package ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.collection3.ProductVariants
import app.util.StringResources
import app.util.showVariantDialog
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag
import content.AnimatedVisibilityContent

/**
 * isEnabled and isCollapsed default to true, and footer and onConfirm default to null. The fixed
 * false passed after isCollapsed is not exposed as a parameter.
 */
@Composable
fun VariantSheet(
    productId: Any?,
    price: Long,
    variants: ProductVariants,
    productName: String,
    finishesCount: Int,
    onDismiss: () -> Unit,
    onDoneClick: AnimatedVisibilityContent,
    onQuantityClick: (Int) -> Unit,
    modifier: Modifier,
    isEnabled: Boolean = true,
    showActions: Boolean,
    isCollapsed: Boolean = true,
    footer: String? = null,
    onConfirm: (() -> Unit)? = null
) {
    // The dialog is laid out with the modifier argument.
    showVariantDialog(
        StringResources.stringResource(R.string.product_detail),
        productId,
        price,
        variants,
        productName,
        finishesCount,
        onDismiss,
        onQuantityClick,
        modifier,
        isEnabled,
        showActions,
        isCollapsed,
        false,
        StringResources.stringResource(R.string.add_finishes),
        CommonTestTag.ControlCluster.Button.Save,
        onDoneClick,
        footer,
        onConfirm
    )
}
