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

/** A collection's product: the SKU's listings show, and the quantity picker sets how many of a variant are added. */
@RunWith(RobolectricTestRunner::class)
class QuantityPickerListingsTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    @After fun stopApp() { ViewRootForTest.onViewCreatedCallback = null; stopKoin() }

    @Test
    fun listingsShowAndThePickedQuantityIsAdded() {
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
        // Near Mint Normal: one listing, by one seller.
        awaitNode { it.tag()?.endsWith("CurrentSellers") == true && it.text() == "1" }

        // Add Holofoil, Near Mint: the quantity opens the picker, 3 is picked and confirmed.
        click(awaitNode { it.text() == "Add another variant" })
        click(awaitNode { it.text() == "Holofoil" })
        awaitNode { it.tag()?.endsWith("SelectedVariantForPricingText") == true && it.text() == "Market price: $7.56" }
        click(awaitNode { it.tag()?.endsWith("CurrentQuantity") == true && it.text() == "1" })
        click(awaitNode { it.text() == "3" })
        click(awaitNode { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Done") == true })
        awaitNode { it.tag()?.endsWith("CurrentQuantity") == true && it.text() == "3" }
        click(awaitNode { it.tag()?.endsWith("AddAnotherAddLabel") == true })
        awaitTrue { binder.entries.any { it.productId == 42394L && it.sku == 7000048L && it.quantity == 3 } }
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
