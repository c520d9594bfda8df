package app.productimage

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
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProductImageOverlayTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun productImageOverlayShowsTheFrontImageAndCloses() {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitNode({ listOf(activity.window.decorView) }) { it.text() == "Skip" }

        // What a product's image click does: the overlay config goes to the app's navigator.
        val navigator = GlobalContext.get().get<OverlayNavigator>() as NavigationRouter2
        CoroutineScope(Dispatchers.Main).launch { navigator.navigateOverlay(ProductImage2(21701, DefaultsHolder.MEDIUM)) }

        // The overlay is a full-screen dialog with the product's front image and a close button.
        val dialogRoots = { listOfNotNull(ShadowDialog.getLatestDialog()?.window?.decorView) }
        awaitNode(dialogRoots) { it.tag() == ProductImageTestTag.FrontImage(LongIds(21701)).toTag() }
        val close = awaitNode(dialogRoots) { it.tag() == ProductImageTestTag.Button.Close.toTag() }
        close.config[SemanticsActions.OnClick].action!!.invoke()

        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)

    /** Lets the app run until a node under one of the roots matches, for up to 10 s. */
    private fun awaitNode(roots: () -> List<View>, match: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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
