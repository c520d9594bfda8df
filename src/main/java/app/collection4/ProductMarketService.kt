package app.collection4

import app.collection3.LoadState
import app.collection3.ProductInput
import app.collection3.RecentSale
import app.format.toLogString
import app.util.toLocalDateTime
import collection.service.ListingResults
import collection.service.PriceData
import collection.service.ProductsService
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.datetime.Instant
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinTimeZone
import logging.Logger

class ProductMarketService(
    private val productsService: ProductsService
) : ProductMarketSource {
    /**
     * Failures are logged and turned into null, so callers get no error. CancellationException is
     * rethrown first, because the generic Exception catch would otherwise swallow coroutine
     * cancellation.
     */
    suspend fun fetchPrices(productId: Long, subProductId: Int): PriceData? {
        return try {
            productsService.fetchSkuDetails(subProductId)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.error("Error fetching prices for product id: ${productId.toLogString()}", ex)
            null
        }
    }

    /**
     * Never returns null. A failed call or an unrecognised value both map to INDETERMINATE.
     */
    suspend fun fetchVolatility(volatilityId: Long, subProductId: Int): LoadState {
        return try {
            val response = productsService.fetchVolatility(subProductId)
            LoadState.fromValue(response.volatility) ?: LoadState.INDETERMINATE
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.error("Error fetching volatility for product id: ${volatilityId.toLogString()}", ex)
            LoadState.INDETERMINATE
        }
    }

    suspend fun fetchListings(productId: Long, input: ProductInput): ListingResults? {
        return try {
            val response = productsService.fetchListings(productId, input)
            // Only the first result is used. An empty list yields null.
            response.results.firstOrNull()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.error("Error fetching listings for product id: ${productId.toLogString()}", ex)
            null
        }
    }

    suspend fun fetchLatestSales(productId: Long): RecentSale? {
        return try {
            val response = productsService.fetchLatestSales(productId)
            // Only the first sale is used. If it has no date or no price, the result is null
            // rather than partly filled.
            val saleData = response.data.firstOrNull() ?: return null
            val completedDate = saleData.date
            val sale = saleData.price
            if (completedDate == null || sale == null) return null
            RecentSale(
                date = formatDate(completedDate),
                sale = sale
            )
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.error("Error fetching latest sales for product id: ${productId.toLogString()}", ex)
            null
        }
    }

    /**
     * Uses the device's default zone, so the same instant can show a different day on different
     * devices. English month names keep the output the same whatever the device locale.
     */
    private fun formatDate(timestamp: Instant): String {
        val formatter = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.ENGLISH)
        val zone = ZoneId.systemDefault()
        val date = timestamp.toLocalDateTime(zone.toKotlinTimeZone())
        return formatter.format(date.toJavaLocalDateTime())
    }
}
