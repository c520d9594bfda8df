package app.productdetails2

import app.navigation.NavigationRouter2
import app.navigation.OverlayNavigator
import app.navigation.ProductImage2

internal class EmitCollectionLambda(
    private val collectionId: Long
) {
    /**
     * The cast throws unless the navigator is a NavigationRouter2. collectionId is passed on as
     * productId.
     */
    suspend operator fun invoke(navigator: OverlayNavigator) {
        val overlayRoute = ProductImage2(
            productId = collectionId,
            direction = FilterSupport.defaultSize,
        )
        (navigator as NavigationRouter2).navigateOverlay(overlayRoute)
    }
}
