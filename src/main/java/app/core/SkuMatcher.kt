package app.core

import app.collection3.PreferredVariant
import collection.service.SkuResponse as ProductSku

/**
 * Finds the best matching SKU for target variant.
 */
fun findBestMatch(skus: ArrayList<ProductSku>, targetVariant: PreferredVariant): ProductSku {
    // Try exact match first
    val exactMatch = skus.firstOrNull { sku ->
        sku.variant == targetVariant.selectedVariant &&
        sku.condition == targetVariant.selectedCondition &&
        sku.language == targetVariant.selectedLanguage
    }

    // Among exact matches, the first in list order wins.
    if (exactMatch != null) {
        return exactMatch
    }

    // Fallback: score each SKU based on matching attributes
    val scoredSkus = skus.map { sku ->
        val matchCount = listOf(
            sku.variant == targetVariant.selectedVariant,
            sku.condition == targetVariant.selectedCondition,
            sku.language == targetVariant.selectedLanguage
        ).count { it }

        sku to matchCount
    }

    // Return first SKU with at least one match, or first SKU if none match
    return scoredSkus.sortedByDescending { it.second }
        .firstOrNull { it.second >= 1 }?.first
        ?: skus.first()
}
