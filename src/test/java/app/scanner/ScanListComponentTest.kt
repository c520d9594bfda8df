/*
 * Resolves ScanListComponent from Koin, together with the scanning tab's list repository, adds
 * scans straight to that repository and watches the component's header and item states. Scanning
 * card 1 twice at market 2.0 and card 2 once at 1.0 gives 3 products worth 2.0 + 2.0 + 1.0 = 5.0.
 * The test then changes quantities, switches the display price and clears the list through the
 * component's methods, checking each effect in the states.
 */
package app.scanner

import app.collection3.ProductKey
import app.pricing.PriceType
import app.scanmode.HomeScanMode
import app.settings.ScanListRepositoryFactory
import app.settings.ScanningTabObject
import com.arkivanov.decompose.DefaultComponentContext
import com.lannotec.lannotec.ScreenDriver
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * The SCAN tab's list as the app joins it: the component MainTabsComponent resolves from Koin, over the scanning
 * tab's list that the scan screen adds to.
 */
@RunWith(RobolectricTestRunner::class)
class ScanListComponentTest : ScreenDriver() {
    @Test
    fun scansShowInTheHeaderAndQuantitiesChangeFromTheList() {
        val koin = GlobalContext.get()
        val lifecycle = LifecycleRegistry().apply { resume() }
        // The cast fails if Koin resolves ScanListBase to another implementation.
        val component = koin.get<ScanListBase> { parametersOf(DefaultComponentContext(lifecycle), HomeScanMode) } as ScanListComponent
        val list = koin.get<ScanListRepositoryFactory>().forKey(ScanningTabObject.INSTANCE)
        val a = scanned(1, market = 2.0)
        val b = scanned(2, market = 1.0)
        // The quantity calls take a key built from both the id and the SKU.
        val keyB = ProductKey(b.id, b.sku)
        runBlocking {
            list.add(a)
            // Adding the same scan twice gives card 1 a quantity of 2, as the item check further
            // down confirms.
            list.add(a)
            list.add(b)
        }
        val header = component.state(HeaderState::class)
        val items = component.state(ScanListEvent::class)
        // The expected header holds 3 products, the market price type, the component's own
        // available prices and a total of 5.0.
        awaitTrue { header.value == HeaderState(3, PriceType.MARKET_PRICE, component.availablePrices, 5.0) }

        component.onIncreaseQuantity(keyB)
        // Card 2 goes from 1 to 2, so the total count becomes 4.
        awaitTrue { header.value.totalProductsCount == 4 }
        // Decreasing from 2 to 0 takes the card off the list.
        component.onDecreaseQuantity(keyB)
        // The second decrease brings card 2 to 0, after which only card 1 is left.
        component.onDecreaseQuantity(keyB)
        awaitTrue { (items.value as? ItemsState)?.items?.map { it.name } == listOf("Card 1") }
        // Card 1 keeps its quantity of 2 through the changes to card 2.
        assertEquals(2, (items.value as ItemsState).items.single().quantity)

        component.onDisplayPriceChange(PriceType.LOWEST_PRICE)
        awaitTrue { header.value.displayPrice == PriceType.LOWEST_PRICE }
        // The delta of 0.0 means the lowest-price total must equal exactly 0.0.
        assertEquals(0.0, header.value.totalPrice, 0.0)

        component.onClearListClick()
        awaitTrue { (items.value as? ItemsState)?.items?.isEmpty() == true }
        // Clearing empties the items and brings the header count back to 0.
        assertEquals(0, header.value.totalProductsCount)
    }
}
