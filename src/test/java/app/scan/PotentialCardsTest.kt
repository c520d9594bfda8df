/*
 * Feeds a fixed flow of detections through throttledProducts with a ScanComponent from Koin and
 * collects whatever passes into a thread-safe list. The flow emits three potential matches, two of
 * them the same product, then at once a confident match, and after a one-second delay the same
 * confident match again. The test checks that two distinct products are offered and that nothing
 * passes. It then picks one, waits for the collector to finish, and checks that the picked product
 * and the later confident one passed and that the offer is cleared.
 */
package app.scan

import analytics.events2.DetectionSource
import app.collection3.ProductDetails
import app.detection.ConfidentDetection
import app.detection.DetectionResult
import app.detection.PotentialDetections
import app.detection.ProductDetailsWithConfidence
import app.detection.ScannerContext
import app.hash.BucketedCardHashes
import app.scanmode.HomeScanMode
import app.settings2.ScanSettingsRepository
import app.util.ProductDetailsParser
import collection.service.ProductsService
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.lannotec.lannotec.ScreenDriver
import game.category.GameCategory
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * The scan component's detections through ThrottledCollector: several matches are offered once each
 * and only the picked one goes on; a result right after the pick is dropped, a later one passes.
 */
@RunWith(RobolectricTestRunner::class)
class PotentialCardsTest : ScreenDriver() {
    /**
     * Separate from the test thread, so collecting goes on while the test thread polls. It is
     * cancelled in stopApp.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Cancels the collector scope before the base teardown, so no collection is left running.
     */
    @After override fun stopApp() { scope.cancel(); super.stopApp() }

    @Test
    fun offersEachMatchOnceAndPassesOnThePick() {
        val koin = GlobalContext.get()
        // The Koin definition takes a resumed component context and the scan mode as parameters.
        // The cast fails if something other than a ScanComponent is returned.
        val component = koin.get<ScanBaseViewModel> {
            parametersOf(DefaultComponentContext(LifecycleRegistry().apply { resume() }), HomeScanMode)
        } as ScanComponent
        val (bolt, otherBolt, sheoldred) = runBlocking {
            // Products 198211, 265710 and 243401 are fetched and parsed. The !! fails the test if
            // the parser returns null.
            listOf(198211L, 265710L, 243401L).map { ProductDetailsParser.parse(koin.get<ProductsService>().fetchProductDetails(it))!! }
        }
        // One scanner context is shared by every match, so the matches differ only in product and
        // confidence.
        val context = ScannerContext(
            runBlocking { koin.get<ScanSettingsRepository>().settingsFlow.first() }, GameCategory.MAGIC,
            BucketedCardHashes(emptyList()), DetectionSource("camera"), 1, System.currentTimeMillis(), 0, 0,
        )
        fun match(product: ProductDetails, confidence: Double) = ProductDetailsWithConfidence(product, confidence, context, 0)
        val results = flow<DetectionResult> {
            // bolt appears twice, at 90.0 and 85.0, and the assertion below expects it in the
            // offer once.
            emit(PotentialDetections(arrayListOf(match(bolt, 90.0), match(otherBolt, 88.0), match(bolt, 85.0))))
            // Two sheoldred results are emitted, but the expected passed list, 265710 then 243401,
            // holds only one of them.
            emit(ConfidentDetection(match(sheoldred, 95.0)))
            delay(1000)
            emit(ConfidentDetection(match(sheoldred, 95.0)))
        }
        val passed = CopyOnWriteArrayList<ProductDetails>()
        // collect returns only when the flow completes, so the job completes only after the
        // delayed third emission has been handled.
        val collecting = scope.launch { results.throttledProducts(component).collect { passed += it } }

        awaitTrue { component.potentialCards.value != null }
        // The items are cast to ProductDetails to read their ids. The duplicate bolt at 85.0 must
        // not appear in the list.
        val offered = (component.potentialCards.value as PotentialCards).cards.map { (it as ProductDetails).productId.id }
        assertEquals(listOf(198211L, 265710L), offered)
        // Nothing may pass while the offer is waiting for a pick.
        assertEquals(0, passed.size)

        // Picking the second match rather than the first shows that the picked product, 265710, is
        // the one that passes.
        component.onPotentialCardSelected(otherBolt)
        awaitTrue { collecting.isCompleted }
        assertEquals(listOf(265710L, 243401L), passed.map { it.productId.id })
        // The offer is gone once a card has been picked.
        assertEquals(null, component.potentialCards.value)
    }
}
