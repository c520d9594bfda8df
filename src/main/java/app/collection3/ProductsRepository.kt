/*
 * Loads one product's details and turns its SKU list into the variant, condition and language
 * choices for that product. loadProducts fetches through the service and parses the response. It
 * returns null when the fetch or parse throws or the parse gives null. Each SKU's optional fields
 * feed three deduplicated lists. The SKU matching the key's sku becomes the selected combination.
 */
package app.collection3

import app.util.ProductDetailsParser
import collection.service.ProductsService
import collection.service.SkuResponse
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.ensureActive
import logging.Logger
import kotlin.coroutines.coroutineContext

class ProductsRepository(private val productsService: ProductsService) : ProductVariantsSource {

    override suspend fun loadProducts(key: ProductKey): ProductVariants? {
        val details = try {
            ProductDetailsParser.parse(productsService.fetchProductDetails(key.productId.id))
        } catch (e: Exception) {
            // A cancelled coroutine rethrows here instead of reporting the failure
            coroutineContext.ensureActive()
            Logger.errorLazy(e) {
                "Failed to fetch product details"
            }
            null
        } ?: return null

        // Every SKU is cast to SkuResponse here, outside the try, so a failed cast propagates
        // instead of returning null.
        val skus = details.skus.map { it as SkuResponse }
        val conditions = skus.mapNotNull { it.condition }
        val languages = skus.mapNotNull { it.language }
        val variants = skus.mapNotNull { it.variant }

        // distinct keeps first-seen order, so conditions A, B, A become A, B.
        val allConditions = conditions.distinct()
        val allLanguages = languages.distinct()
        val allVariants = variants.distinct()

        val selectedSku = skus.find { key.sku == it.sku }

        // A selection needs all three fields. With no matching SKU or any null field, selected is
        // null, but the available lists are still filled.
        val selectedVariantValue =
            if (selectedSku?.variant == null || selectedSku.condition == null || selectedSku.language == null) {
                null
            } else {
                ProductVariant(
                    EntryVariant(selectedSku.variant),
                    EntryCondition(selectedSku.condition),
                    EntryLanguage(selectedSku.language)
                )
            }

        val data = ProductVariants(
            selected = selectedVariantValue,
            availableVariants = allVariants
                .map { EntryVariant(it) }
                .toPersistentList(),
            availableConditions = allConditions
                .map { EntryCondition(it) }
                .toPersistentList(),
            availableLanguages = allLanguages
                .map { EntryLanguage(it) }
                .toPersistentList(),
        )

        return data
    }
}
