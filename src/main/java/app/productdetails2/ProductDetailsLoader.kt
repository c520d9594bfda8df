/*
 * Loads a quantity of a variant for a product while the component is marked as loading. It waits
 * up to two seconds for product details to log an analytics event with the product name, then
 * calls loadProduct. A successful result is applied to the component, and any error shows a
 * network error dialog. The finally block clears isLoading even if a step throws.
 */
package app.productdetails2

import com.lannotec.lannotec.R
import app.analytics.events2.AnalyticsEvent
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.DetailsVersion
import analytics.events2.ProductIdProperty
import analytics.events2.ProductName
import app.catalog.ProductId
import app.collection3.PreferredVariant
import app.collection3.ProductDetails
import app.collection3.ProductKey
import app.result.ChangeResult
import app.paging.EmptyResult
import app.paging.SuccessResult
import app.compose.ErrorType
import app.ui.dialog.showError
import app.util.collectOrDefaultOnTimeoutDefaults
import kotlin.time.Duration.Companion.seconds

class ProductDetailsLoader(
    private val quantity: Int,
    private val component: ProductDetailsComponent,
    private val variant: PreferredVariant,
    private val productId: ProductId,
) {
    suspend operator fun invoke() {
        // A zero quantity returns before the loading flag is touched, so nothing is loaded or
        // tracked.
        if (quantity == 0) return
        val loadingState = component.isLoading
        // The compare-and-set loop retries until the swap lands, so a concurrent write to the flag
        // cannot be overwritten by a stale read.
        do {
            val value = loadingState.value
        } while (!loadingState.compareAndSet(value, true))
        try {
        // If details do not arrive within 2 seconds, the EmptyResult default skips the analytics
        // event, but the load below still runs.
        val result =
            collectOrDefaultOnTimeoutDefaults(
                flow = component.productDetails,
                timeOutDefaults = EmptyResult(),
                timeout = 2.seconds,
            )
        if (result is SuccessResult) {
            val name = ((result.value as ProductDetails).name)
            AnalyticsTrackerHolder.Instance.trackExperiment(
                event = AnalyticsEvent.AddVariant,
                properties =
                    listOf(
                        ProductIdProperty(productId = productId),
                        ProductName(productName = name),
                        DetailsVersion(),
                    ),
            )
        }
        val loadResult = component.loadProduct(variant, ProductKey(productId, null), quantity, true)
        if (loadResult is SuccessResult) {
            component.applyProduct((loadResult.value as ChangeResult).product)
        }
        // Checked separately from success, so a result that carries an error still shows the
        // dialog.
        if (loadResult.error != null) {
            showError(
                dialogHost = component,
                errorType = ErrorType.ERROR,
                titleText = component.resources.getString(R.string.error),
                messageText = component.resources.getString(R.string.network_error),
            )
        }
        } finally {
            do {
                val value = loadingState.value
            } while (!loadingState.compareAndSet(value, false))
        }
    }
}
