package app.scanner

import android.content.Intent
import app.collection.sku.ProductSku
import app.scan3.ScannedProduct
import app.scanmode.HomeScanMode
import app.settings.ScanListRepositoryFactory
import app.settings.ScanningTabObject
import collection.service.LongIds
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SCAN tab's list (as Koin joins it) shares a long-press selection as product links. */
@RunWith(RobolectricTestRunner::class)
class ScanListShareSelectionTest : ScreenDriver() {
    private fun card(id: Long) = ScannedProduct(
        LongIds(id), ProductSku(id * 10), "Near Mint", "Normal", "English", "Card $id", 1,
        Clock.System.now(), "Set", 1.0, rarityName = null, categoryId = 1,
    )

    @Test
    fun theSelectedScansAreSharedAsTheirLinks() {
        val koin = GlobalContext.get()
        val component = koin.get<ScanListBase> {
            parametersOf(DefaultComponentContext(LifecycleRegistry().apply { resume() }), HomeScanMode)
        } as ScanListComponent
        val list = koin.get<ScanListRepositoryFactory>().forKey(ScanningTabObject.INSTANCE)
        val (a, b, c) = listOf(card(1), card(2), card(3))
        runBlocking { listOf(a, b, c).forEach { list.add(it) } }

        // A long press selects the first; clicks while selecting add the second and third, and take the third off again.
        component.onProductLongClick(a)
        component.onProductClick(b)
        component.onProductClick(c)
        component.onProductClick(c)
        assertEquals(setOf("Card 1", "Card 2"), (component.selectionState.value as SelectedProductsState).selectedProducts.map { it.name }.toSet())
        component.onShareSelectedClick()

        val app = RuntimeEnvironment.getApplication()
        var chooser: Intent? = null
        awaitTrue { chooser = shadowOf(app).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        println("Shared:\n$text")
        assertEquals(
            setOf("https://www.marketplace.example/product/1", "https://www.marketplace.example/product/2"),
            text.trimEnd('\n').lines().toSet(),
        )
    }
}
