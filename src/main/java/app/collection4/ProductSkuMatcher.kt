/*
 * Decides which SKU of a product best fits a preferred variant and quantity for an item in a scan
 * list, and can write that decision into the list. findBestSku first reads the scan stored under
 * the requested key; if its variant, condition, language and quantity all match, it returns
 * UNCHANGED without any service calls. Otherwise it fetches and parses product details, picks a
 * SKU with SkuMatcher, fetches that SKU's prices and looks up any scan already stored under the
 * best-fit key. When ignoreReserved is true, applyChange removes, updates or adds the stored scan,
 * and the reported state comes from ProductStateCalculator either way. An exception becomes a
 * Failure unless the coroutine was cancelled.
 */
package app.collection4

import app.change.ChangeResult
import app.change.ChangeStatus
import app.collection.sku.SkuId
import app.collection3.PreferredVariant
import app.collection3.ProductDetails
import app.collection3.ProductKey
import app.collection3.ProductSku
import app.core.ProductStateCalculator
import app.core.SkuMatcher
import app.deeplink2.awaitFirst
import app.result.DecisionResult
import app.scan3.ScannedProduct
import app.settings.ScanListKey
import app.settings.ScanListRepository
import app.settings.Scannable
import app.util.ProductDetailsParser
import app.util.toLatLng
import collection.service.PriceSummary
import collection.service.ProductsService
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import logging.Logger
import kotlin.coroutines.coroutineContext

internal class ProductSkuMatcher(
    private val scanListSourceProvider: Scannable,
    private val productsService: ProductsService,
) : ImportScreenState {

    override suspend fun findBestSku(
        scanListKey: ScanListKey,
        productKey: ProductKey,
        preferred: PreferredVariant,
        quantity: Int,
        ignoreReserved: Boolean,
    ): DecisionResult {
        return try {
            val storage = scanListSourceProvider.storageFor(scanListKey)
            val dispatcher = storage.scannedListStorage
            // Takes only the first emission of the scan list and the first scan whose toLatLng()
            // equals productKey; null means the item is not in the list yet.
            val current = dispatcher
                .observeScans()
                .map { scans -> scans.firstOrNull { it.toLatLng() == productKey } }
                .awaitFirst()

            val unchanged = current
                ?.takeIf { scan ->
                    scan.variant == preferred.selectedVariant &&
                        scan.condition == preferred.selectedCondition &&
                        scan.language == preferred.selectedLanguage &&
                        scan.quantity == quantity
                }?.also {
                    Logger.log(3) { "Scannable item unchanged" }
                }

            if (unchanged != null) {
                val request = ChangeResult(
                    status = ChangeStatus.UNCHANGED,
                    productKey = unchanged.toLatLng(),
                )
                return DecisionResult.Success(request)
            }

            // If parsing yields null, error() throws an IllegalStateException, which the catch
            // below turns into a Failure.
            val productDetails = productsService.fetchProductDetails(productKey.productId)
                .let { ProductDetailsParser.parse(it) }
                ?: error("No product details found for product with id ${productKey.productId}")

            val bestFitSku = SkuMatcher
                .findBestMatch(productDetails.skus, preferred)
                ?: error("No best fit SKU found for product with id ${productKey.productId}")

            // Keeps the requested product id but uses the matched SKU, so this equals productKey
            // only when the matched SKU is the one already requested.
            val bestFitKey = ProductKey(productKey.productId, SkuId(bestFitSku.sku))
            val prices = productsService.fetchSkuDetails(bestFitSku.sku)

            // Item already stored under the best fit key, if that key differs from the requested one
            val existingAtBestFit = if (productKey == bestFitKey) {
                null
            } else {
                storage.scannedListStorage
                    .observeScans()
                    .map { scans -> scans.firstOrNull { it.toLatLng() == bestFitKey } }
                    .awaitFirst()
            }

            // Storage is written only when ignoreReserved is true; otherwise the method just
            // reports the computed outcome.
            if (ignoreReserved) {
                applyChange(
                    current,
                    existingAtBestFit,
                    quantity,
                    storage,
                    productKey,
                    bestFitSku,
                    prices,
                    productDetails,
                )
            }

            // The state depends on quantity and on whether scans exist at the best-fit key and at
            // the requested key, and it is computed the same way whether or not storage was
            // written.
            val updated = ProductStateCalculator.calculate(
                quantity,
                existingAtBestFit != null,
                current != null,
            )

            // The result carries bestFitKey rather than productKey, so callers receive the matched
            // SKU's key.
            val result = ChangeResult(updated, bestFitKey)
            DecisionResult.Success(result)
        } catch (e: Exception) {
            // Rethrows if the coroutine has been cancelled, so cancellation is not turned into a
            // Failure.
            coroutineContext.ensureActive()
            Logger.error(e) { "Failed to update product $productKey in scan list $scanListKey" }
            DecisionResult.Failure(e)
        }
    }

    /**
     * existing is the scan at the requested key, and existingAtBestFit is null whenever both keys
     * are equal.
     */
    private suspend fun applyChange(
        existing: ScannedProduct?,
        existingAtBestFit: ScannedProduct?,
        quantity: Int,
        storage: ScanListRepository,
        productKey: ProductKey,
        bestFitSku: ProductSku,
        prices: PriceSummary?,
        productDetails: ProductDetails,
    ) {
        if (existing != null) {
            // With an existing scan, quantity zero removes it; with no existing scan, quantity
            // zero writes nothing.
            if (quantity == 0) {
                storage.remove(productKey)
                return
            }
            // Adds the requested quantity to the quantity of any scan at the best-fit key, not to
            // the existing scan's own quantity, then clamps the sum to 0..999. For example, 995 at
            // the best-fit key plus 10 gives 999, and 3 with no best-fit scan gives 3.
            val mergedQuantity = ((existingAtBestFit?.quantity ?: 0) + quantity).coerceIn(0, 999)
            val updated = existing.copy(
                skuId = SkuId(bestFitSku.sku),
                condition = bestFitSku.condition,
                variant = bestFitSku.variant,
                language = bestFitSku.language,
                quantity = mergedQuantity,
                lowPrice = prices?.lowPrice,
                marketPrice = prices?.marketPrice,
            )
            // Writes under the original productKey, even though the skuId now names the best-fit
            // SKU.
            storage.scannedListStorage.update(productKey, updated)
        } else if (quantity != 0) {
            // A new scan takes its name, set, image, number and average price from the parsed
            // details and is stamped with the current time.
            storage.add(
                ScannedProduct(
                    productKey.productId,
                    SkuId(bestFitSku.sku),
                    bestFitSku.condition,
                    bestFitSku.variant,
                    bestFitSku.language,
                    productDetails.name,
                    quantity,
                    Clock.System.now(),
                    productDetails.setName,
                    prices?.lowPrice,
                    prices?.marketPrice,
                    productDetails.averagePrice,
                    productDetails.imageUrl,
                    number = productDetails.number,
                )
            )
        }
    }
}
