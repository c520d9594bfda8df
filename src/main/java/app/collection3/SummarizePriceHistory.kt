/*
 * Finds the price-history entry for the key's variant, then reduces it to quantities sold and the
 * lowest and highest nonzero sale prices across its buckets.
 */
package app.collection3

import collection.service.PriceHistoryResponse

fun PriceHistoryResponse.summarizePriceHistory(key: ProductPriceHistoryKey): PriceHistory {
    val variant = key.productVariant
    // An entry missing its variant, condition or language never matches, and finding no match
    // gives four nulls.
    val result = this.result.find { q ->
        variant == q.variant.let {v ->
            q.condition.let { c ->
                q.language.let { l ->
                    if (v != null && c != null && l != null) {
                        ProductVariant(EntryVariant(v), EntryCondition(c), EntryLanguage(l))
                    } else null
                }
            }
        }
    } ?: return PriceHistory(null,null,null,null)

    // Zeros are dropped, so bucket prices 0, 3.5 and 2 give 2; if every price is zero or null, the
    // result is null.
    val lowestValue = result.buckets
        .mapNotNull { it.lowSalePrice }
        .filter { f -> f != 0.0f }
        .minOrNull()

    val highestValue = result.buckets
        .mapNotNull { it.highSalePrice }
        .filter { f -> f != 0.0f }
        .maxOrNull()

    return PriceHistory(result.averageDailyQuantitySold, result.totalQuantitySold, lowestValue, highestValue)
}
