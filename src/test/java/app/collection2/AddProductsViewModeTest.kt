package app.collection2

import app.collection3.ListId
import app.collection3.ViewModeRepository
import app.navigation.CollectionProducts2
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.ListVariantNone
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.StubServer

/**
 * Add products' view mode, in a class (a JVM) of its own: an app started after this one in the same JVM stayed
 * on its splash screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddProductsViewModeTest : ScreenDriver() {
    @Test
    fun addProductsSwitchesTheViewMode() {
        startSignedIn()
        awaitNode { it.text() == "Collection" }
        val list = StubServer.state!!.wishlists.lists.values.first { it.title == "Mono-Black" && it.owner.userName == "alice" }
        push(CollectionProducts2(ListId(list.key)))
        click(awaitNode { it.description() == "Open menu" })
        click(awaitNode { it.tag()?.endsWith("FabSearch") == true })
        // The first two rows' + buttons, laid out by drawing the window: one above the other, then side by side in the grid.
        fun lefts() = draw(roots.first().view).let { allNodes().filter { it.description()?.startsWith("Increase quantity of ") == true }.take(2).map { it.boundsInRoot.left } }
        awaitTrue { lefts().size == 2 && lefts()[0] == lefts()[1] }
        click(awaitNode { it.tag() == "list_variant_none" })
        awaitTrue { lefts()[0] < lefts()[1] }
        // The mode is stored: the products screen is laid out by it too.
        awaitTrue { runBlocking { GlobalContext.get().get<ViewModeRepository>().viewMode.first() } == ListVariantNone }
        click(awaitNode { it.description() == "Navigate back" })
        awaitTrue { lefts().size == 2 && lefts()[0] < lefts()[1] }
    }
}
