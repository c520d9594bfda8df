package app.productdetails2

import account.user.AuthenticationSource
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.collection3.ListId
import app.collection3.PreferredVariant
import app.navigation.NavigationRouter2
import app.navigation.ProductDetails
import app.navigation.PushNewAction
import app.navigation.ScreenNavigator
import app.settings.ScanPreferencesStore
import collection.service.LongIds
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import game.category.GameCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import ui.paging.ItemSortOrder
import java.time.Duration

/** The variant dialogs of a collection's product: another printing and condition show their SKU's price, and adding puts that SKU in the collection. */
@RunWith(RobolectricTestRunner::class)
class ProductVariantDialogTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    @After fun stopApp() { ViewRootForTest.onViewCreatedCallback = null; stopKoin() }

    @Test
    fun choosingAVariantShowsItsPriceAndAddsItsSku() {
        AndroidKeyStoreStandIn.install()
        runBlocking {
            GlobalContext.get().get<AuthenticationSource>()
                .restoreSession("""{"authKey":"k-1","username":"alice","authTicket":"alice-ticket"}""")
        }
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val binder = StubServer.state!!.wishlists.lists.values.first { it.title == "Binder" && it.owner.userName == "alice" }
        val origin = CollectionOrigin(LongIds(42394), ItemSortOrder.NAME_ASCENDING, ListId(binder.key))
        CoroutineScope(Dispatchers.Main).launch {
            (GlobalContext.get().get<ScreenNavigator>() as NavigationRouter2).navigate(PushNewAction(ProductDetails(origin)))
        }
        awaitNode { it.tag()?.endsWith("MarketPrice") == true && it.text() == "$4.20" }

        // Pricing: Lightly Played shows that SKU's price, on the screen once confirmed.
        click(awaitNode { it.text() == "Select variant for pricing" })
        click(awaitNode { it.text() == "Lightly Played" })
        awaitNode { it.tag()?.endsWith("SelectedVariantForPricingText") == true && it.text() == "Market price: $3.57" }
        click(awaitNode { it.tag()?.endsWith("SelectVariantForPricingSaveLabel") == true })
        awaitNode { it.tag()?.endsWith("MarketPrice") == true && it.text() == "$3.57" }

        // Add: Holofoil, Lightly Played, two copies.
        click(awaitNode { it.text() == "Add another variant" })
        click(awaitNode { it.text() == "Holofoil" })
        click(awaitNode { it.text() == "Lightly Played" })
        awaitNode { it.tag()?.endsWith("SelectedVariantForPricingText") == true && it.text() == "Market price: $6.43" }
        click(awaitNode { it.text() == "+" })
        awaitNode { it.tag()?.endsWith("CurrentQuantity") == true && it.text() == "2" }
        click(awaitNode { it.tag()?.endsWith("AddAnotherAddLabel") == true })
        awaitTrue { binder.entries.any { it.productId == 42394L && it.sku == 7000049L && it.quantity == 2 } }

        // The choice is the game's preferred variant now.
        val preferred = runBlocking { GlobalContext.get().get<ScanPreferencesStore>().preferredVariant(GameCategory.POKEMON).first() }
        assertEquals(PreferredVariant("Holofoil", "Lightly Played", "English"), preferred)
    }

    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** Lets the app run (the main looper and its background work) until [done], for up to 10 s. */
    private fun awaitTrue(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not met; the screen shows: " +
            allNodes().mapNotNull { n -> n.text()?.let { "$it [${n.tag()}]" } ?: n.tag() })
    }

    private val roots = mutableListOf<ViewRootForTest>()

    private fun awaitNode(match: (SemanticsNode) -> Boolean): SemanticsNode {
        var found: SemanticsNode? = null
        awaitTrue { found = allNodes().firstOrNull(match); found != null }
        return found!!
    }

    private fun allNodes() = roots.filter { it.view.isAttachedToWindow }.reversed().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
