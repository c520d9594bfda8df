package com.lannotec.lannotec.settings.scan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.settings2.NeverPriority
import app.settings2.ScanSettingsRepository
import app.settings2.StrictFrequency
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.time.Duration

/** Settings main's "Scanner verification level" row opens the levels by name; a chosen level is stored and shown checked. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerVerificationLevelTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    private val roots = mutableListOf<ViewRootForTest>()
    private lateinit var decor: View

    @Before fun setUp() {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        AndroidKeyStoreStandIn.install()
    }

    @After fun tearDown() {
        ViewRootForTest.onViewCreatedCallback = null
        stopKoin()
    }

    @Test
    fun choosingLevelsStoresThem() {
        decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        for (tag in listOf("com.Skip", "com.Tab(mainTab=ACCOUNT)", "com.Settings", "com.ScannerVerificationLevel")) click(awaitNode(tag) { it.tag() == tag })
        // The levels show by name, the stored defaults checked.
        awaitNode("Low") { it.text() == "Low" && it.tag() == "com.ScanSensitivity(item=Low)" }
        awaitNode("Standard checked") { it.tag() == "com.ScanSensitivity(item=Standard)" && it.selected() }
        click(awaitNode("Strict") { it.text() == "Strict" })
        click(awaitNode("Never") { it.text() == "Never" })
        awaitNode("Strict checked") { it.tag() == "com.ScanSensitivity(item=Strict)" && it.selected() }
        awaitNode("Never checked") { it.tag() == "com.ScanPrompting(item=Never)" && it.selected() }

        val stored = runBlocking { GlobalContext.get().get<ScanSettingsRepository>().settingsFlow.first() }
        assertEquals(StrictFrequency.INSTANCE, stored.scanSensitivity)
        assertEquals(NeverPriority.INSTANCE, stored.scanPrompting)
    }

    private fun awaitNode(what: String, match: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(150) {
            // A few frames, then a draw (as ShowScreen does): Compose lays out changes inside its view when drawn.
            repeat(5) { shadowOf(Looper.getMainLooper()).idle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
            decor.draw(Canvas(Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
            roots.filter { it.view.isAttachedToWindow }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }.firstOrNull(match)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("No $what on the screen")
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun click(node: SemanticsNode) = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
        .config[SemanticsActions.OnClick].action!!.invoke()

    private fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun SemanticsNode.selected() = config.getOrNull(SemanticsProperties.Selected) == true
}
