/*
 * Opens the product-image overlay for a collection: invoking it builds a ProductImage2 route with
 * DefaultsHolder.MEDIUM as the direction and passes it to the given navigator.
 */
package app.productdetails2

import app.navigation.OverlayNavigator
import app.navigation.ProductImage2
import model.DefaultsHolder

internal class EmitCollectionLambda(
    private val collectionId: Long
) {
    /**
     * collectionId is passed on as productId.
     */
    suspend operator fun invoke(navigator: OverlayNavigator) {
        val overlayRoute = ProductImage2(
            productId = collectionId,
            direction = DefaultsHolder.MEDIUM,
        )
        navigator.navigateOverlay(overlayRoute)
    }
}
