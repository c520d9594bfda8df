/*
 * Replaces the quantity in the pending quantity state and keeps its product key, variants and
 * name. When no product is pending, it only logs a warning.
 */
package deck

import kotlinx.coroutines.flow.getAndUpdate
import logging.Logger

class ProductNameUpdater(
    private val quantity: Int,
    private val viewModel: CollectionComponent,
) {
    suspend operator fun invoke() {
        val oldState = viewModel.quantityState.value

        when (oldState) {
            is ProductQuantity -> viewModel.quantityState.getAndUpdate { old ->
                (old as? ProductQuantity)?.let {
                    ProductQuantity(
                        it.productKey,
                        it.variants,
                        quantity,
                        it.productName,
                    )
                } ?: old
            }

            NoProductQuantity -> Logger.warning { "No product to change the quantity of" }
        }
    }
}
