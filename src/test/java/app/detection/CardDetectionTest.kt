/*
 * Drives camera frames through the app's analysis and detection: scan builds a FalconImageAnalyzer
 * whose PotentialCard results are emitted to DetectionApi's frameFlow, wraps it in an
 * ImageAnalysisDispatcher, binds it to CameraStandIn with an image path set as a system property,
 * and collects detectionResults until one arrives or time runs out. The class's scope and
 * single-thread executor serve every scan and the camera binding, and are cancelled and shut down
 * after each test. The last test checks that CameraBindingTask, given the state from
 * TabsComponentFactory, delivers YUV_420_888 frames to a ByteChannel.
 */
package app.detection

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.lifecycle.Lifecycle
import android.os.Looper
import android.util.Size
import app.animation.CameraBindingTask
import app.camera2.TabsComponentFactory
import app.settings.ResolutionConfig
import camera.analysis.ByteChannel
import androidx.camera.core.ImageProxy
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.camera2.CardResult
import app.camera2.FalconImageAnalyzer
import app.camera2.FalconVision
import app.camera2.FilterItemPending
import app.camera2.NoEdgesMapping
import app.camera2.PotentialCard
import app.dispatch4.CpuIntensiveDispatcher
import app.experiment.ExperimentVariant
import app.variant.VariantSource
import camera.CameraStandIn
import com.lannotec.lannotec.ScreenDriver
import camera.analysis.ArgbAnalysisDispatcher
import camera.analysis.ImageAnalysisDispatcher
import camera.analysis.YuvAnalysisDispatcher
import camera.health.CameraHealthMonitor
import game.category.GameCategory
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * Camera frames from the stand-in camera go through ImageAnalysisDispatcher, FalconImageAnalyzer
 * and the CardDetector that Koin joins, against the stand-in API server's /v3/detect.
 */
@RunWith(RobolectricTestRunner::class)
class CardDetectionTest : ScreenDriver() {
    /**
     * A getter, so each use reads the Koin context current at that moment, not one from
     * construction.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Collects detection results off the main thread; cancelled in stopApp so collectors end with
     * the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Handed to the camera binding for analysis; shutdownNow in stopApp interrupts running work
     * and drops queued tasks.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val owner = object : LifecycleOwner {
        // Held at RESUMED so binding proceeds without a real lifecycle; createUnsafe skips
        // LifecycleRegistry's main-thread checks.
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @After override fun stopApp() {
        super.stopApp()
        scope.cancel()
        executor.shutdownNow()
    }

    /** Feeds the image to the app's analysis chain for [millis] ms; returns the analyzer's results and the detections. */
    private fun scan(image: String, millis: Long): Pair<List<CardResult>, List<DetectionResult>> {
        val detector = koin.get<DetectionApi>()
        val analyzed = CopyOnWriteArrayList<CardResult>()
        val detected = CopyOnWriteArrayList<DetectionResult>()
        // The collector starts before the analyzer exists; the second element of each result is
        // the DetectionResult.
        scope.launch { detector.detectionResults.collect { detected += it.second } }
        // One variant fills all three variant fields of PotentialCardData.
        val variant = ExperimentVariant(VariantSource.LOCAL_EVALUATION, null)
        val analyzer = FalconImageAnalyzer(
            koin.get<FalconVision>(),
            GameCategory.MAGIC,
            NoEdgesMapping,
            koin.get<CameraHealthMonitor> { parametersOf({}) },
            10,
            { result ->
                analyzed += result
                // Only PotentialCard results go on to detection; others, such as
                // FilterItemPending, are just recorded.
                if (result is PotentialCard) {
                    // tryEmit does not suspend, so it can be called from the analyzer's callback.
                    detector.frameFlow.tryEmit(PotentialCardData(GameCategory.MAGIC, result, variant, variant, variant))
                }
            },
            koin.get<CpuIntensiveDispatcher>(),
        )
        // Frames take the YUV path to the analyzer; the ARGB path has no analyzers.
        val dispatcher = ImageAnalysisDispatcher(YuvAnalysisDispatcher(listOf(analyzer)), ArgbAnalysisDispatcher(emptyList()))
        val deadline = System.currentTimeMillis() + 5000
        // Waits up to 5 s for the detector to subscribe to frameFlow, so early frames are not
        // emitted before anything listens.
        while (detector.frameFlow.subscriptionCount.value == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Set before bind so the binding reads this image path.
        System.setProperty(CameraStandIn.IMAGE_PROPERTY, image)
        assertTrue(CameraStandIn.bind(owner, executor, dispatcher))
        val end = System.currentTimeMillis() + millis
        // Stops at the first detection or after millis ms; unbinding then ends the frames.
        while (detected.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        CameraStandIn.unbindAll()
        return analyzed to detected
    }

    @Test
    fun cardFrameYieldsConfidentDetectionOfItsProduct() {
        // 30 s allows for the round trip to /v3/detect; the wait ends as soon as a detection
        // arrives.
        val (analyzed, detected) = scan("stubs/server/cards/243401.png", 30_000)
        assertTrue(analyzed.any { it is PotentialCard })
        // first() throws if nothing was detected, and the cast fails if the first detection is not
        // confident.
        val confident = detected.first() as ConfidentDetection
        assertEquals(243401L, confident.productDetailsWithConfidence.productDetails.productId.id)
        assertEquals("Sheoldred, the Apocalypse", confident.productDetailsWithConfidence.productDetails.name)
    }

    @Test
    fun blankFrameYieldsNothing() {
        val blank = File.createTempFile("blank", ".png").apply { deleteOnExit() }
        // A new TYPE_INT_RGB image has every pixel zero, so the 480×640 frame is all black.
        ImageIO.write(BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB), "png", blank)
        val (analyzed, detected) = scan(blank.path, 3_000)
        assertTrue(analyzed.isNotEmpty())
        // No blank frame gets past FilterItemPending, so nothing reaches frameFlow and detected
        // stays empty.
        assertTrue(analyzed.all { it == FilterItemPending })
        assertTrue(detected.isEmpty())
    }

    @Test
    fun cameraBindingFeedsTheStandInCamerasFrames() {
        System.setProperty(CameraStandIn.IMAGE_PROPERTY, "stubs/server/cards/243401.png")
        val frames = CopyOnWriteArrayList<Int>()
        val analysis = object : ByteChannel {
            override fun analyze(image: ImageProxy) { frames += image.format; image.close() }
            override fun close() {}
        }
        val context = RuntimeEnvironment.getApplication()
        val cameraState = runBlocking {
            val pending = async(Dispatchers.Unconfined) { TabsComponentFactory().create(context) }
            // The main looper is idled while create is pending, so work it posted there can run.
            while (!pending.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            pending.await()
        }
        runBlocking {
            // Binds the back camera at 1280×720 with no preview surface (willNotProvideSurface),
            // sending frames to analysis on the executor.
            CameraBindingTask(
                cameraState, koin.get<CameraHealthMonitor> { parametersOf({}) }, owner, CameraSelector.DEFAULT_BACK_CAMERA,
                Preview.Builder().build(), { it.willNotProvideSurface() }, false, ResolutionConfig(Size(1280, 720)), executor, analysis,
            ).run()
        }
        val end = System.currentTimeMillis() + 3000
        // Waits up to 3 s for three frames; analyze closes each image so the next one can be
        // delivered.
        while (frames.size < 3 && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(frames.size >= 3)
        assertTrue(frames.all { it == android.graphics.ImageFormat.YUV_420_888 })
    }
}
