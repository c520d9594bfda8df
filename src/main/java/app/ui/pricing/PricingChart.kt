package app.ui.pricing

import androidx.compose.runtime.Composable
import app.collection.ui.PricingLoading
import app.collection.ui.PricingPanel
import app.productdetails2.LoadedProduct
import app.productdetails2.ProductDetailsListener

/**
 * The price breakdown for one pricing state: the panel of prices once the product's pricing data
 * has loaded ([LoadedProduct]), the loading placeholder for any other state.
 */
@Composable
fun PricingChart(pricing: ProductDetailsListener) {
    if (pricing is LoadedProduct) PricingPanel(pricingData = pricing.value) else PricingLoading()
}
