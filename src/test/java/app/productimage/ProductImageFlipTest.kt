package app.productimage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation.NavigationRouter2
import app.navigation.OverlayNavigator
import app.navigation.ProductImage2
import collection.service.LongIds
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.collection.productimage.ProductImageTestTag
import com.lannotec.lannotec.core.toTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.DefaultsHolder
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import java.time.Duration

/** The product image overlay of a two-faced card (251004) against the API server's stand-in, which serves both faces. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductImageFlipTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { System.setProperty("api.serverUrl", StubServer.start()) }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun twoFacedProductFlipsToItsBackFace() {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitNode({ listOf(activity.window.decorView) }) { it.text() == "Skip" }

        val navigator = GlobalContext.get().get<OverlayNavigator>() as NavigationRouter2
        CoroutineScope(Dispatchers.Main).launch { navigator.navigateOverlay(ProductImage2(251004, DefaultsHolder.MEDIUM)) }

        // The flip button shows once the back face has loaded from the server; it turns the card over.
        val dialogRoots = { listOfNotNull(ShadowDialog.getLatestDialog()?.window?.decorView) }
        val id = LongIds(251004)
        awaitNode(dialogRoots) { it.tag() == ProductImageTestTag.FrontImage(id).toTag() }
        val flip = awaitNode(dialogRoots) { it.tag() == ProductImageTestTag.Button.Flip.toTag() }
        generateSequence(flip) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

        awaitNode(dialogRoots) { it.tag() == ProductImageTestTag.BackImage(id).toTag() }
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)

    /** Lets the app run and draws its windows until a node under one of the roots matches, for up to 10 s. */
    private fun awaitNode(roots: () -> List<View>, match: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            roots().forEach { it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))) }
            roots().flatMap(::composeRoots).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull(match)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no matching node on the screen")
    }

    private fun composeRoots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
