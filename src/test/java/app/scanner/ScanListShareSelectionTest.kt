/*
 * Builds ScanListComponent from Koin over the scanning tab's list, adds three scans, selects two
 * of them through long-press and click calls, and shares the selection. The share must start a
 * chooser activity wrapping an ACTION_SEND intent whose text holds one product link per line. The
 * started activity is read from the shadow of the Robolectric application, not from any screen.
 */
package app.scanner

import android.content.Intent
import app.scanmode.HomeScanMode
import app.settings.ScanListRepositoryFactory
import app.settings.ScanningTabObject
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.runBlocking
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
    @Test
    fun theSelectedScansAreSharedAsTheirLinks() {
        val koin = GlobalContext.get()
        val component = koin.get<ScanListBase> {
            parametersOf(DefaultComponentContext(LifecycleRegistry().apply { resume() }), HomeScanMode)
        } as ScanListComponent
        val list = koin.get<ScanListRepositoryFactory>().forKey(ScanningTabObject.INSTANCE)
        // Three scans with ids 1, 2 and 3, each at market 1.0. The selection check expects names
        // Card 1 and Card 2 for the first two.
        val (a, b, c) = listOf(1L, 2L, 3L).map { scanned(it, market = 1.0) }
        runBlocking { listOf(a, b, c).forEach { list.add(it) } }

        // A long press selects the first; clicks while selecting add the second and third, and take the third off again.
        component.onProductLongClick(a)
        component.onProductClick(b)
        component.onProductClick(c)
        // A second click on c removes it again, leaving a and b selected.
        component.onProductClick(c)
        // The names are compared as a set, so selection order does not matter.
        assertEquals(setOf("Card 1", "Card 2"), (component.selectionState.value as SelectedProductsState).selectedProducts.map { it.name }.toSet())
        component.onShareSelectedClick()

        val app = RuntimeEnvironment.getApplication()
        var chooser: Intent? = null
        // Polls until the share has started an activity. nextStartedActivity takes the intent off
        // the shadow's queue, so it is kept in chooser once it is found.
        awaitTrue { chooser = shadowOf(app).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // Prints the shared text to the test output.
        println("Shared:\n$text")
        // Trailing newlines are trimmed before splitting, so a final newline adds no empty line.
        // Comparing as a set ignores the order of the links.
        assertEquals(
            setOf("https://www.marketplace.example/product/1", "https://www.marketplace.example/product/2"),
            text.trimEnd('\n').lines().toSet(),
        )
    }
}
