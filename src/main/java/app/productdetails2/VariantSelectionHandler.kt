/*
 * Handles a variant selection by handing the product key, optional product id, chosen variant and
 * quantity to a LoadStateCoroutine. That coroutine is started through the component's launch, and
 * nothing is returned to the caller.
 */
package app.productdetails2

import app.catalog.ProductId
import app.collection3.PreferredVariant
import app.collection3.ProductKey

class VariantSelectionHandler(component: ProductDetailsComponent) :
    Function4<ProductKey, ProductId?, PreferredVariant, Int, Unit> {
    private val component: ProductDetailsComponent

    init {
        this.component = component
    }

    override fun invoke(
        productKey: ProductKey,
        productId: ProductId?,
        selectedVariant: PreferredVariant,
        quantity: Int,
    ) {
        this.component.launch(
            LoadStateCoroutine(this.component, productId, productKey, selectedVariant, quantity, null)
        )
    }
}
