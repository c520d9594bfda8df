/*
 * Stores a product's ID, market price string, numeric mode and three callbacks, and draws
 * ProductItemActions inside ProductItemContent whenever the animated-visibility host invokes it.
 */
package app.ui.productitem

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import visibility.AnimatedVisibilityContent

/** [AnimatedVisibilityContent] that shows [ProductItemContent] with all params forwarded. */
internal class ProductItemVisibilityContent(
    private val productId: Long,
    private val marketPrice: String,
    private val mode: Int,
    private val priceRange: () -> Unit,
    private val addToCollection: () -> Unit,
    private val config: () -> Unit,
) : AnimatedVisibilityContent {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The stored values go to ProductItemActions in constructor order, and ProductItemContent
        // receives null as its first argument.
        ProductItemContent(null) {
            ProductItemActions(productId, marketPrice, mode, priceRange, addToCollection, config)
        }
    }
}
