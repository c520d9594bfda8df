/*
 * Renders one detected product card by handing the product, the scanner and the card state's
 * selectionState to DetectedCardContent. Constructor callbacks are forwarded unchanged, except the
 * quantity callback. That one is narrowed to take only a quantity and pairs it with the current
 * item. The narrowed lambda is rebuilt only when that callback or the item changes.
 */
package app.scan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.collection5.ProductItem
import app.theme.Dimens

internal class ScanProductItemContent(
    private val scanner: Scanner,
    private val viewModel: ScanCardState,
    private val onQuantityChange: (Pair<ProductItem, Int>) -> Unit,
    private val onRemove: () -> Unit,
    private val onAddToCart: (ProductItem) -> Unit,
    private val onEdit: (ProductItem) -> Unit,
    private val onClick: () -> Unit,
    private val onDismiss: (ProductItem) -> Unit,
) {

    /**
     * The AnimatedVisibilityScope receiver is never read in the body, which is why the
     * unused-receiver warning is suppressed.
     */
    @Composable
    @Suppress("UnusedReceiverParameter")
    fun AnimatedVisibilityScope.invoke(productItem: ProductItem) {
        val listState = viewModel.selectionState
        // Binds the quantity callback to this product item
        val onItemQuantityChange = remember(onQuantityChange, productItem) {
            { quantity: Int -> onQuantityChange(productItem to quantity) }
        }
        // The card fills the width and scrolls vertically with its own remembered scroll state,
        // padded horizontally by the theme's standard horizontal padding.
        DetectedCardContent(
            product = productItem,
            scanner = scanner,
            state = listState,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Dimens.horizontalPadding),
            onQuantityChange = onItemQuantityChange,
            onRemove = onRemove,
            onAddToCart = onAddToCart,
            onEdit = onEdit,
            onClick = onClick,
            onDismiss = onDismiss,
        )
    }
}
