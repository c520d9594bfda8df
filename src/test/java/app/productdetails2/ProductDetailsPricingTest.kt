/*
 * Builds a ProductDetailsScreenComponent directly, with no screen, over a ProductsService whose
 * product call returns fixed prices and whose every other call throws IOException. The test
 * resumes a lifecycle and supplies the two services by hand. It resolves the remaining constructor
 * arguments from the running Koin context. It then steps the main looper until the component's
 * SkuPricing state has a pricing, and checks that this pricing is flagged as a fallback and
 * carries the product's own market, lowest and median prices. GlobalContext.get() in the test body
 * needs Koin already started, and the @After stops it again.
 */
package app.productdetails2

import android.os.Looper
import app.collection.sku.ProductSku
import app.collection3.CollectionId
import app.collection3.ListId
import app.collection3.QuantifiedProduct
import app.collection4.ProductMarketService
import collection.service.CollectionProductsResponse
import collection.service.LatestSalesResponse
import collection.service.ListingsResponse
import collection.service.LongIds
import collection.service.PriceHistoryResponse
import collection.service.ProductDetailsResponse
import collection.service.ProductsService
import collection.service.SkuDetailsResponse
import collection.service.SkuResponse
import collection.service.VolatilityResponse
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.paging.ItemSortOrder
import java.io.IOException
import java.time.Duration

/** When the selected SKU's prices can't be loaded, the screen shows the product's own prices instead. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsPricingTest {
    /**
     * Runs before each test, so the key store is installed before the component and its Koin
     * dependencies are created in the test body.
     */
    @Before fun keyStore() = AndroidKeyStoreStandIn.install()
    /**
     * Stopping Koin clears GlobalContext, so a later test in the same JVM cannot pick up this
     * test's definitions.
     */
    @After fun stopApp() { stopKoin() }

    /** The product endpoint answers; every price endpoint fails. */
    private val service = object : ProductsService {
        // The one call that succeeds: a single Near Mint, Normal, English SKU, plus the
        // product-level prices 72.5, 68.95 and 75.61 that the assertions expect as the fallback.
        override suspend fun fetchProductDetails(productId: Long) = ProductDetailsResponse(
            productName = "Sheoldred, the Apocalypse", marketPrice = 72.5, lowestPrice = 68.95, medianPrice = 75.61,
            condition = "Near Mint", printing = "Normal", language = "English",
            skus = listOf(SkuResponse(ProductSku(7000001), "Near Mint", "Normal", "English")),
        )
        // This and every call below throw, so fetchProductDetails is the only source the pricing
        // read below can come from.
        override suspend fun fetchSkuDetails(id: Int): SkuDetailsResponse = throw IOException("offline")
        override suspend fun fetchVolatility(id: Int): VolatilityResponse = throw IOException("offline")
        override suspend fun fetchLatestSales(id: Long): LatestSalesResponse = throw IOException("offline")
        override suspend fun fetchPriceHistory(id: Long, range: String): PriceHistoryResponse = throw IOException("offline")
        override suspend fun fetchListings(id: Long, productSku: app.collection3.ProductSku): ListingsResponse = throw IOException("offline")
        override suspend fun fetchItemsWithUpdatedPrices(id: CollectionId): CollectionProductsResponse = throw IOException("offline")
        override suspend fun deleteWishlistItem(id: CollectionId, itemId: Long) = throw IOException("offline")
        override suspend fun addItemsToWishlist(id: CollectionId, items: List<QuantifiedProduct>) = throw IOException("offline")
    }

    @Test
    fun failedSkuPricesFallBackToTheProductsPrices() {
        // Resumed before the component is built, so the component starts out in a resumed
        // lifecycle.
        val lifecycle = LifecycleRegistry().apply { resume() }
        // The origin is product 243401 in the list "binder", sorted by name ascending.
        val origin = CollectionOrigin(LongIds(243401), ItemSortOrder.NAME_ASCENDING, ListId("binder"))
        // Only the first four arguments are given here. The eight trailing get() calls resolve the
        // rest by type from Koin. Both services passed in use the failing calls above.
        val component = with(GlobalContext.get()) {
            ProductDetailsScreenComponent(DefaultComponentContext(lifecycle), origin, service, ProductMarketService(service), get(), get(), get(), get(), get(), get(), get(), get())
        }

        val pricing = component.observe(SkuPricing::class)
        // At most 100 steps of 50 ms each on the paused main looper, about 5 seconds of simulated
        // time. Once pricing is non-null, the remaining steps do nothing. If it never loads, the
        // assertions below fail.
        repeat(100) { if (pricing.value.pricing == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

        val shown = pricing.value
        // The selected SKU is still the product's single Near Mint one, while the numbers equal
        // the product response's prices.
        assertTrue(shown.isFallback)
        assertEquals("Near Mint", shown.selected?.condition)
        assertEquals(72.5, shown.pricing?.marketPrice)
        assertEquals(68.95, shown.pricing?.marketLowPrice)
        assertEquals(75.61, shown.pricing?.listedMedianPrice)
    }
}
