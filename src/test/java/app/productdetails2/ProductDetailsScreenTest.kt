package app.productdetails2

import account.user.AuthenticationSource
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.collection3.ListId
import app.navigation.NavigationRouter2
import app.navigation.ProductDetails
import app.navigation.PushNewAction
import app.navigation.ScreenNavigator
import collection.service.LongIds
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.collection.productimage.ProductImageTestTag
import com.lannotec.lannotec.core.toTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
import server.StubServer
import ui.paging.ItemSortOrder
import java.time.Duration

/** A collection's product's details against the stand-in API server: its prices, a SKU's, the history ranges, adding a SKU. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsScreenTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    @After fun stopApp() { ViewRootForTest.onViewCreatedCallback = null; stopKoin() }

    @Test
    fun showsTheProductItsPricesAndHistoryRanges() {
        AndroidKeyStoreStandIn.install()
        runBlocking {
            GlobalContext.get().get<AuthenticationSource>()
                .restoreSession("""{"authKey":"k-1","username":"alice","authTicket":"alice-ticket"}""")
        }
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val binder = StubServer.state!!.wishlists.lists.values.first { it.title == "Binder" && it.owner.userName == "alice" }

        // What a collection's product click does: ProductDetails with the collection as origin.
        val origin = CollectionOrigin(LongIds(243401), ItemSortOrder.NAME_ASCENDING, ListId(binder.key))
        val router = GlobalContext.get().get<ScreenNavigator>() as NavigationRouter2
        CoroutineScope(Dispatchers.Main).launch { router.navigate(PushNewAction(ProductDetails(origin))) }

        // Name, set, rarity, and the Near Mint Normal SKU's prices (market, lowest and median listed).
        awaitNode { it.text() == "Sheoldred, the Apocalypse" }
        awaitNode { it.text() == "Dominaria United" }
        awaitNode { it.text() == "Mythic" }
        awaitNode { it.tag()?.endsWith("MarketPrice") == true && it.text() == "$72.50" }
        awaitNode { it.tag()?.endsWith("MarketLow") == true && it.text() == "$68.95" }

        // The last month's sales, then the last quarter's.
        awaitNode { it.tag()?.endsWith("HighestSalePrice") == true && it.text() == "$70.07" }
        awaitNode { it.tag()?.endsWith("TotalSold") == true && it.text() == "39" }
        click(awaitNode { it.tag()?.endsWith("HistoricalDataButton(range=QUARTER)") == true })
        awaitNode { it.tag()?.endsWith("HighestSalePrice") == true && it.text() == "$72.67" }
        awaitNode { it.tag()?.endsWith("TotalSold") == true && it.text() == "137" }

        // The Near Mint Foil SKU shows its own price; Add puts that SKU into the collection.
        click(awaitNode { it.text() == "Near Mint, Foil" })
        awaitNode { it.tag()?.endsWith("MarketPrice") == true && it.text() == "$130.50" }
        click(awaitNode { it.text() == "Add" })
        awaitTrue { binder.entries.any { it.productId == 243401L && it.sku == 7000003L } }

        // The image opens the product image overlay.
        click(awaitNode { it.tag() == ProductDetailsTestTag.Image(LongIds(243401)).toTag() })
        awaitNode { it.tag() == ProductImageTestTag.FrontImage(LongIds(243401)).toTag() }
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
