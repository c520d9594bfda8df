package app.paging

import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** With the app started, its ActivityVisibilityTracker feeds the AppLifecycleLatch from Koin. */
@RunWith(RobolectricTestRunner::class)
class AppLifecycleLatchTest {
    companion object {
        // Tests in the same sandbox share Koin's global context: stop one an earlier test left started.
        @BeforeClass @JvmStatic
        fun stopEarlierApp() {
            stopKoin()
            Logger.loggers.clear()
        }
    }

    @After
    fun stopApp() {
        stopKoin()
        Logger.loggers.clear()
    }

    @Test
    fun stateIsTrueWhileAnActivityIsStartedAndFalseAfterAllStop() = runBlocking {
        val state = GlobalContext.get().get<AppLifecycleLatch>().stateFlow
        withTimeout(5000) { state.first { !it } }

        AndroidKeyStoreStandIn.install()
        val first = Robolectric.buildActivity(MainActivity::class.java).create().start()
        withTimeout(5000) { state.first { it } }
        val second = Robolectric.buildActivity(MainActivity::class.java).create().start()
        first.stop()
        // One activity is still started, so the state must not turn false.
        assertNull(withTimeoutOrNull(500) { state.first { !it } })

        second.stop()
        withTimeout(5000) { state.first { !it } }
        Unit
    }
}
