/*
 * Wraps four ProductsService calls so that a failed request is logged and turned into a fallback
 * value instead of an exception: null for prices, listings and latest sales, and INDETERMINATE for
 * volatility. Every method rethrows cancellation first, so a cancelled coroutine still stops
 * instead of being logged as an error.
 */
package app.collection4

import app.collection3.ProductSku as ProductInput
import app.collection3.Volatility as LoadState
import app.collection3.RecentSale
import collection.service.ListingResultResponse as ListingResults
import collection.service.ProductsService
import collection.service.SkuDetailsResponse as PriceData
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinTimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive
import logging.Logger

class ProductMarketService(
    private val productsService: ProductsService
) : ProductMarketSource {
    /**
     * productId appears only in the log message; the request itself is keyed by subProductId.
     */
    suspend fun fetchPrices(productId: Long, subProductId: Int): PriceData? {
        return try {
            productsService.fetchSkuDetails(subProductId)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.error("Error fetching prices for product id: $productId", ex)
            null
        }
    }

    suspend fun fetchVolatility(volatilityId: Long, subProductId: Int): LoadState {
        return try {
            val response = productsService.fetchVolatility(subProductId)
            // The match ignores letter case, so a response string that differs from an entry name
            // only in case still matches; no match yields INDETERMINATE.
            LoadState.entries.firstOrNull { it.name.equals(response.volatility, ignoreCase = true) } ?: LoadState.INDETERMINATE
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.error("Error fetching volatility for product id: $volatilityId", ex)
            LoadState.INDETERMINATE
        }
    }

    suspend fun fetchListings(productId: Long, input: ProductInput): ListingResults? {
        return try {
            val response = productsService.fetchListings(productId, input)
            // Only the first result is kept; an empty result list gives null without any log.
            response.results.firstOrNull()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.error("Error fetching listings for product id: $productId", ex)
            null
        }
    }

    suspend fun fetchLatestSales(productId: Long): RecentSale? {
        return try {
            val response = productsService.fetchLatestSales(productId)
            // Only the first data entry is read, and an empty list returns null without logging.
            val saleData = response.data.firstOrNull() ?: return null
            // Instant.parse expects an ISO-8601 instant; a malformed orderDate throws, and the
            // catch below logs it and returns null.
            val completedDate = saleData["orderDate"]?.jsonPrimitive?.contentOrNull?.let { Instant.parse(it) }
            val sale = saleData["purchasePrice"]?.jsonPrimitive?.doubleOrNull
            // A missing or non-numeric field drops the whole sale silently instead of returning a
            // partial one.
            if (completedDate == null || sale == null) return null
            RecentSale(
                formattedDate = formatDate(completedDate),
                price = sale
            )
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.error("Error fetching latest sales for product id: $productId", ex)
            null
        }
    }

    /**
     * Converts in the system default zone, so an instant near midnight UTC can show a different
     * calendar day on different devices; English month abbreviations keep the text independent of
     * the device language.
     */
    private fun formatDate(timestamp: Instant): String {
        val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.ENGLISH)
        val zone = ZoneId.systemDefault()
        val date = timestamp.toLocalDateTime(zone.toKotlinTimeZone())
        return formatter.format(date.toJavaLocalDateTime())
    }
}
