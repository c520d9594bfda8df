/*
 * Drives an InMemoryScanList on an IoDispatcher through add, set, increase and decrease calls,
 * then checks each outcome against the list's first emitted snapshot read as a name-to-quantity
 * map. Products are keyed by id and SKU, so keyA matches product a and every quantity-only copy of
 * it; stopKoin runs after every test.
 */
package app.analytics2

import app.collection.sku.ProductSku
import app.collection3.ProductKey
import app.dispatch4.IoDispatcher
import app.scan3.ScannedProduct
import collection.service.LongIds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The scan list's rules: adding merges quantities, quantities stay within 1..999, and decreasing to 0 removes. */
@RunWith(RobolectricTestRunner::class)
class InMemoryScanListTest {
    @After fun stopApp() { stopKoin() }

    private val list = InMemoryScanList(IoDispatcher())
    private val a = product(1, 11, quantity = 2)
    private val b = product(2, 22, quantity = 1)
    private val keyA = ProductKey(a.id, a.sku)

    /**
     * Only id, SKU and quantity vary: product(1, 11, 2) is "Card 1" with quantity 2, and its
     * timestamp is id milliseconds after the epoch.
     */
    private fun product(id: Long, sku: Long, quantity: Int) = ScannedProduct(
        LongIds(id), ProductSku(sku), "Near Mint", "Normal", "English", "Card $id", quantity,
        Instant.fromEpochMilliseconds(id), "Set", 1.5, rarityName = null, categoryId = 1,
    )

    /**
     * first() reads the current snapshot only; names are distinct here, so associate drops
     * nothing.
     */
    private fun quantities() = runBlocking { list.observeProducts().first().associate { it.name to it.quantity } }

    @Test
    fun addingTheSameProductMergesQuantities() = runBlocking {
        list.addProduct(a)
        list.addProduct(a.copy(quantity = 3))
        list.addProducts(listOf(b, a.copy(quantity = 1)))
        // Card 1 sums 2 + 3 + 1 = 6 across both calls, while b adds once as 1.
        assertEquals(mapOf("Card 1" to 6, "Card 2" to 1), quantities())
    }

    @Test
    fun addingTheSameProductTwiceInOneBatchKeepsAllQuantities() = runBlocking {
        list.addProduct(a)
        // Both copies of a in one batch count, giving 2 + 3 + 1 = 6, so neither replaces the
        // other.
        list.addProducts(listOf(a.copy(quantity = 3), a.copy(quantity = 1)))
        assertEquals(mapOf("Card 1" to 6), quantities())
    }

    @Test
    fun quantitiesStayWithinOneTo999() = runBlocking {
        list.addProduct(a)
        // 1500 is clamped down to the ceiling of 999.
        list.setQuantity(keyA, 1500)
        assertEquals(999, quantities()["Card 1"])
        list.increaseQuantity(keyA)
        assertEquals(999, quantities()["Card 1"])
        // Setting 0 is raised to the floor of 1, whereas decreasing to 0 removes the product.
        list.setQuantity(keyA, 0)
        assertEquals(1, quantities()["Card 1"])
    }

    @Test
    fun decreasingToZeroRemovesTheProduct() = runBlocking {
        list.addProducts(listOf(a, b))
        // a starts at 2, so one decrease leaves 1.
        list.decreaseQuantity(keyA)
        assertEquals(mapOf("Card 1" to 1, "Card 2" to 1), quantities())
        list.decreaseQuantity(keyA)
        assertEquals(mapOf("Card 2" to 1), quantities())
        // observeProduct emits null for a key that is no longer in the list.
        assertEquals(null, list.observeProduct(keyA).first())
    }
}
