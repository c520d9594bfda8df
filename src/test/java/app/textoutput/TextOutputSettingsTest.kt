package app.textoutput

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.export.TextOutputField
import app.settings2.SettingsDataSource
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Settings main's "Plain text" row opens the text output settings; its checkboxes store and show each field. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextOutputSettingsTest {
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
    fun togglingFieldsQuicklyStoresAndShowsEach() {
        decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        for (tag in listOf("com.Skip", "com.Tab(mainTab=ACCOUNT)", "com.Settings", "com.PlainText")) click(awaitNode(tag) { it.tag() == tag })
        // Two toggles before either is saved: neither undoes the other.
        click(awaitNode("com.Price") { it.tag() == "com.Price" && it.toggle() == ToggleableState.On })
        click(awaitNode("com.Quantity") { it.tag() == "com.Quantity" })
        awaitNode("Price off") { it.tag() == "com.Price" && it.toggle() == ToggleableState.Off }
        awaitNode("Quantity off") { it.tag() == "com.Quantity" && it.toggle() == ToggleableState.Off }

        val stored = runBlocking { GlobalContext.get().get<SettingsDataSource>().textOutputSettingsFlow.first() }
        assertEquals(TextOutputField.entries - TextOutputField.QUANTITY - TextOutputField.PRICE, stored.enabledFields)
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

    private fun SemanticsNode.toggle() = config.getOrNull(SemanticsProperties.ToggleableState)
}
