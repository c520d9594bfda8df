package app.collection4

import app.collection3.ProductSku
import app.collection.sku.ProductSku as Sku
import app.collection3.Volatility
import app.cards2.ProductDetailsMapper
import app.collection3.ManaSymbol
import collection.service.CollectionApi
import collection.service.ProductsService
import com.lannotec.lannotec.ScreenDriver
import game.mana.ManaSymbolParser
import app.collection.sku.PricePointSkuSearchRequest
import pricepoint.api.SkuPriceSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The product details, prices and price history, as the app's HTTP client reads them from the API server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProductMarketServiceTest : ScreenDriver() {
    companion object {
        const val SHEOLDRED = 243401L
        const val NEAR_MINT_NORMAL = 7000001
    }

    private val products get() = GlobalContext.get().get<ProductsService>()
    private val market get() = ProductMarketService(products)

    @Test
    fun detailsPricesAndSalesOfAProduct() = runBlocking {
        val details = products.fetchProductDetails(SHEOLDRED)
        assertEquals(listOf("Sheoldred, the Apocalypse", "Dominaria United", "Mythic"), listOf(details.productName, details.setName, details.rarityName))
        assertEquals(72.5, details.marketPrice)

        assertEquals(72.5, market.fetchPrices(SHEOLDRED, NEAR_MINT_NORMAL)!!.marketPrice)
        assertNotEquals(Volatility.INDETERMINATE, market.fetchVolatility(SHEOLDRED, NEAR_MINT_NORMAL))
        // Listings of the SKU's own printing, condition and language with at least one copy: two sellers.
        val sku = ProductSku(Sku(NEAR_MINT_NORMAL.toLong()), "Near Mint", "Normal", "English")
        assertEquals(2, market.fetchListings(SHEOLDRED, sku)!!.totalResults)
        val sale = market.fetchLatestSales(SHEOLDRED)!!
        assertEquals(65.97, sale.price, 0.0)

        // Market prices per SKU (the printings of the details page), from the price points.
        val points = GlobalContext.get().get<SkuPriceSource>().fetchSkuPrices(PricePointSkuSearchRequest(listOf(Sku(NEAR_MINT_NORMAL.toLong()), Sku(7000003))))
        assertEquals(listOf(NEAR_MINT_NORMAL.toLong() to 72.5, 7000003L to 130.5), points.map { it.sku!!.id to it.marketPrice })

        // A failed call falls back: an unknown SKU has no prices and an indeterminate volatility.
        assertNull(market.fetchPrices(SHEOLDRED, 1))
        assertEquals(Volatility.INDETERMINATE, market.fetchVolatility(SHEOLDRED, 1))
    }

    @Test
    fun priceHistoryRangesCoverMoreMonths() = runBlocking {
        val month = products.fetchPriceHistory(SHEOLDRED, "month").result.first { it.skuId == NEAR_MINT_NORMAL.toString() }
        val annual = products.fetchPriceHistory(SHEOLDRED, "annual").result.first { it.skuId == NEAR_MINT_NORMAL.toString() }
        assertEquals(1 to 12, month.buckets.size to annual.buckets.size)
        assertNotNull(annual.totalQuantitySold)
        assertNotEquals(month.totalQuantitySold, annual.totalQuantitySold)
    }

    @Test
    fun magicCardRulingsLegalitiesAndManaCost() = runBlocking {
        val response = GlobalContext.get().get<CollectionApi>().fetchMagicProductDetails(SHEOLDRED)
        val details = ProductDetailsMapper.toProductDetails(response, ManaSymbolParser())!!
        // Only known formats, capitalised; rulings dated as "Mon. d, yyyy"; the cost {2}{B}{B} as its three symbols.
        assertEquals(mapOf("Standard" to "LEGAL", "Modern" to "LEGAL", "Legacy" to "LEGAL", "Vintage" to "LEGAL", "Pauper" to "NOT_LEGAL", "Commander" to "LEGAL"), details.legalities)
        assertEquals("Nov. 10, 2020", details.rulings!!.single().date)
        assertEquals(listOf(ManaSymbol(7), ManaSymbol(2), ManaSymbol(2)), details.manaCosts)
    }
}
