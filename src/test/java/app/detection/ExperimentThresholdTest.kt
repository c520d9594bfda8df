package app.detection

import android.os.Looper
import app.settings2.StandardFrequency
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.ScreenDriver
import game.category.GameCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's start publishes the experiment user, so the scan threshold does not wait out its 10 s fallback. */
@RunWith(RobolectricTestRunner::class)
class ExperimentThresholdTest : ScreenDriver() {
    @Test
    fun thresholdComesFromThePublishedExperimentWithoutTheTimeout() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val adjuster = GlobalContext.get().get<AdjustScanDetectionThreshold>()

        val started = System.nanoTime()
        val threshold = CoroutineScope(Dispatchers.IO).async { adjuster.adjustThreshold(GameCategory.MAGIC, StandardFrequency.INSTANCE) }
        // The publish runs on the main looper: let it run while the threshold is awaited.
        while (!threshold.isCompleted && System.nanoTime() - started < 15_000_000_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        val seconds = (System.nanoTime() - started) / 1e9

        assertTrue("threshold took $seconds s", seconds < 5)
        // No category has a delta yet, so either variant gives the plain sensitivity.
        assertEquals(StandardFrequency.INSTANCE.value, runBlocking { threshold.await() })
    }
}
