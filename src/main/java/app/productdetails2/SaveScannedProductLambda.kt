/*
 * Reports a ProductDetailsViewed analytics event: it reads the price-section state, takes the
 * product only from a SuccessResult, and sends its id, name, product line, set and rarity as
 * properties, together with the screen name and details version.
 */
package app.productdetails2

import app.analytics.AnalyticsEvent
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CardType
import analytics.events2.DetailsVersion
import analytics.events2.ProductIdProperty
import analytics.events2.ProductLine
import analytics.events2.ProductName
import analytics.events2.Screen
import analytics.events2.SetName
import app.flow2.collectOrDefaultOnTimeoutDefaults
import app.products.OriginatingProduct
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import app.paging.SuccessResult

internal class SaveScannedProductLambda(
    private val viewModel: ProductViewModel
) {
    suspend operator fun invoke() {
        // EmptyResult() is passed as the default, and the when below maps it to a null product.
        val state = viewModel.priceSectionState
            .collectOrDefaultOnTimeoutDefaults(EmptyResult())
        val product = when (state) {
            is CachedResponse, is EmptyResult -> null
            is SuccessResult -> state.value
        }
        // Requires productId to hold an OriginatingProduct; any other value makes this cast throw
        // ClassCastException.
        val productId = (viewModel.productId.value as OriginatingProduct).idValue
        // Example: with a null product the list holds three entries: Screen, ProductIdProperty and
        // DetailsVersion.
        val name = product?.name
        val productLineName = product?.productLineName
        val setName = product?.setName
        val rarityName = product?.rarity?.name
        // Properties whose value is missing are left out.
        val properties = listOfNotNull(
            Screen(screenName = "ProductDetails"),
            ProductIdProperty(productId = productId),
            name?.let { ProductName(productName = it) },
            productLineName?.let { ProductLine(productLine = it) },
            setName?.let { SetName(setName = it) },
            rarityName?.let { CardType(card = it) },
            DetailsVersion(),
        )
        AnalyticsTrackerHolder.Instance.trackExperiment(
            AnalyticsEvent.ProductDetailsViewed,
            properties
        )
    }
}
