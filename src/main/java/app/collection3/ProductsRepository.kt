package app.collection3

import app.util.ProductDetailsParser
import collection.service.ProductsService
import kotlinx.collections.immutable.toPersistentSet
import kotlinx.coroutines.ensureActive
import logging.ErrorReporter
import kotlin.coroutines.coroutineContext

class ProductsRepository(private val productsService: ProductsService) : ProductVariantsSource {

    /**
     * Returns null when the fetch or parse throws or yields null. Cancellation is rethrown rather
     * than reported or turned into null.
     */
    override suspend fun loadProducts(key: ProductKey): ProductVariants? {
        val details = try {
            ProductDetailsParser.parse(productsService.fetchProductDetails(key.productId))
        } catch (e: Exception) {
            // A cancelled coroutine rethrows here instead of reporting the failure
            coroutineContext.ensureActive()
            ErrorReporter.report(e) {
                "Failed to fetch product details"
            }
            null
        } ?: return null

        val conditions = details.skus.mapNotNull { it.condition }
        val languages = details.skus.mapNotNull { it.language }
        val variants = details.skus.mapNotNull { it.variant }

        // SKUs missing a field are skipped and duplicates collapse in first-seen order, e.g.
        // conditions A, null, A give just A.
        val allConditions = conditions.distinct()
        val allLanguages = languages.distinct()
        val allVariants = variants.distinct()

        // If several SKUs match, the first one is used.
        val selectedSku = details.skus.find { key.sku?.a == it.sku }

        // A selection exists only when the matched SKU has a variant, a condition and a language.
        val selectedVariantValue =
            if (selectedSku?.variant == null || selectedSku.condition == null || selectedSku.language == null) {
                null
            } else {
                ProductVariant(
                    ResultItem(selectedSku.variant),
                    EntryCondition(selectedSku.condition),
                    EntryLanguage(selectedSku.language)
                )
            }

        val data = ProductVariants(
            selected = selectedVariantValue,
            variants = allVariants
                .map { ResultItem(it) }
                .toPersistentSet(),
            conditions = allConditions
                .map { EntryCondition(it) }
                .toPersistentSet(),
            languages = allLanguages
                .map { EntryLanguage(it) }
                .toPersistentSet(),
        )

        return data
    }
}
