/*
 * Composable that opens the select-set bottom sheet for a product, using the SwapBaseFragment
 * passed in at construction.
 */
package app.productdetails2

import androidx.compose.runtime.Composable
import app.collection3.ProductId
import com.lannotec.lannotec.collection.selectset.selectSetBottomSheet

class SelectSetComposable(val selectSetContent: SwapBaseFragment) : ComposableFunction5 {
    @Composable
    override fun invoke(
        productId: ProductId,
        onCloseClick: Function0<Unit>,
        onItemClick: (Any?) -> Unit,
    ) {
        // Argument order differs from invoke: the item click precedes the close click, and the
        // final parameter receives null.
        selectSetBottomSheet(
            selectSetContent,
            productId,
            onItemClick,
            onCloseClick,
            null,
        )
    }
}
