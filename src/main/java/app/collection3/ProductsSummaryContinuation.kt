/*
 * Converts an import result into a products summary and reports it to the repository's analytics
 * logger. A success becomes a summary of item count, total quantity and total cached market price,
 * keeping the original timestamp. Empty and cached results are reported unchanged.
 */
package app.collection3

import app.network.ProductsSummary
import cache.Timestamped

private fun CollectionRepository.reportProductsSummary(importResult: ImportSource) {
    val reportResult = when (importResult) {
        is ImportSource.SuccessResult -> {
            val data = importResult.data

            val count = data.value
            // Null quantities and prices count as zero, so quantities 2, null and 3 sum to 5.
            val quantity = count.sumOf { it.quantity ?: 0 }
            val price = count.sumOf { it.cachedMarketPrice ?: 0.0 }

            ImportSource.SuccessResult(
                Timestamped(
                    ProductsSummary(
                        productCount = data.value.size,
                        totalQuantity = quantity,
                        totalMarketPrice = price,
                    ),
                    data.timestamp,
                )
            )
        }

        is ImportSource.EmptyResult -> importResult
        is ImportSource.CachedResponse -> importResult
    }

    analyticsLogger.reportResult(reportResult)
}
