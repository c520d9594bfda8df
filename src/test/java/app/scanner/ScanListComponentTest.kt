package app.scanner

import android.os.Looper
import app.collection.sku.ProductSku
import app.collection3.ProductKey
import app.pricing.PriceType
import app.scan3.ScannedProduct
import app.scanmode.HomeScanMode
import app.settings.ScanListRepositoryFactory
import app.settings.ScanningTabObject
import collection.service.LongIds
import com.arkivanov.decompose.DefaultComponentContext
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The SCAN tab's list as the app joins it: the component MainTabsComponent resolves from Koin, over the scanning
 * tab's list that the scan screen adds to.
 */
@RunWith(RobolectricTestRunner::class)
class ScanListComponentTest {
    @After fun stopApp() { stopKoin() }

    private fun card(id: Long, market: Double) = ScannedProduct(
        LongIds(id), ProductSku(id * 10), "Near Mint", "Normal", "English", "Card $id", 1,
        Clock.System.now(), "Set", market, rarityName = null, categoryId = 1,
    )

    @Test
    fun scansShowInTheHeaderAndQuantitiesChangeFromTheList() {
        AndroidKeyStoreStandIn.install()
        val koin = GlobalContext.get()
        val lifecycle = LifecycleRegistry().apply { resume() }
        val component = koin.get<ScanListBase> { parametersOf(DefaultComponentContext(lifecycle), HomeScanMode) } as ScanListComponent
        val list = koin.get<ScanListRepositoryFactory>().forKey(ScanningTabObject.INSTANCE)
        val a = card(1, 2.0)
        val b = card(2, 1.0)
        val keyB = ProductKey(b.id, b.sku)
        runBlocking {
            list.add(a)
            list.add(a)
            list.add(b)
        }
        val header = component.state(HeaderState::class)
        val items = component.state(ScanListEvent::class)
        await { header.value == HeaderState(3, PriceType.MARKET_PRICE, component.availablePrices, 5.0) }

        component.onIncreaseQuantity(keyB)
        await { header.value.totalProductsCount == 4 }
        // Decreasing from 2 to 0 takes the card off the list.
        component.onDecreaseQuantity(keyB)
        component.onDecreaseQuantity(keyB)
        await { (items.value as? ItemsState)?.items?.map { it.name } == listOf("Card 1") }
        assertEquals(2, (items.value as ItemsState).items.single().quantity)

        component.onDisplayPriceChange(PriceType.LOWEST_PRICE)
        await { header.value.displayPrice == PriceType.LOWEST_PRICE }
        assertEquals(0.0, header.value.totalPrice, 0.0)

        component.onClearListClick()
        await { (items.value as? ItemsState)?.items?.isEmpty() == true }
        assertEquals(0, header.value.totalProductsCount)
    }

    /** Lets the app run (the main looper and its background work) until [done], for up to 10 s. */
    private fun await(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("not reached")
    }
}
