package app.collections.deckcreate

import account.user.AuthenticationSource
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.collection.sku.ProductSku
import app.navigation.CreateCollectionFromScanList
import app.navigation.CreateDeck2
import app.navigation.NavigationRouter2
import app.navigation.PushNewAction
import app.navigation.ScreenNavigator
import app.scan3.ScannedProduct
import app.settings.ScanListRepositoryFactory
import app.settings.ScanningTabObject
import collection.service.LongIds
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
import java.time.Duration

/** Decks, signed in as alice against the stand-in API server: create one, the server holds a DECK collection and its detail shows; create one from the scan list. */
@RunWith(RobolectricTestRunner::class)
class DeckCreationTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    @After fun stopApp() { ViewRootForTest.onViewCreatedCallback = null; stopKoin() }

    @Test
    fun createADeckAndOpenIt() {
        AndroidKeyStoreStandIn.install()
        runBlocking {
            GlobalContext.get().get<AuthenticationSource>()
                .restoreSession("""{"authKey":"k-1","username":"alice","authTicket":"alice-ticket"}""")
        }
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val router = GlobalContext.get().get<ScreenNavigator>() as NavigationRouter2
        CoroutineScope(Dispatchers.Main).launch { router.navigate(PushNewAction(CreateDeck2.INSTANCE)) }
        type(awaitNode { SemanticsActions.SetText in it.config }, "Mono Red")
        click(awaitNode { it.text() == "Save" })

        awaitTrue { StubServer.state!!.wishlists.lists.values.any { it.title == "Mono Red" && it.owner.userName == "alice" && it.category == "DECK" } }
        // Save opens the new deck's detail screen, which shows its title.
        awaitNode { it.text() == "Mono Red" && SemanticsActions.SetText !in it.config }
    }

    /** The scan list's "save to a new collection": the new collection gets the scanned products and the list empties. */
    @Test
    fun createFromTheScanList() {
        AndroidKeyStoreStandIn.install()
        runBlocking {
            GlobalContext.get().get<AuthenticationSource>()
                .restoreSession("""{"authKey":"k-1","username":"alice","authTicket":"alice-ticket"}""")
        }
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val scanList = GlobalContext.get().get<ScanListRepositoryFactory>().forKey(ScanningTabObject.INSTANCE)
        val bolt = ScannedProduct(LongIds(198211), ProductSku(7000005), "Near Mint", "Normal", "English", "Lightning Bolt", 1,
            Clock.System.now(), "Set", 2.1, rarityName = null, categoryId = 1)
        runBlocking { scanList.add(bolt); scanList.add(bolt) }

        val router = GlobalContext.get().get<ScreenNavigator>() as NavigationRouter2
        CoroutineScope(Dispatchers.Main).launch { router.navigate(PushNewAction(CreateCollectionFromScanList.INSTANCE)) }
        type(awaitNode { SemanticsActions.SetText in it.config }, "From scans")
        click(awaitNode { it.text() == "Save" })

        awaitTrue { StubServer.state!!.wishlists.lists.values.any { it.title == "From scans" && it.entries.any { e -> e.productId == 198211L && e.quantity == 2 } } }
        awaitTrue { runBlocking { scanList.store.observeProducts().first() }.isEmpty() }
        assertEquals("DECK", StubServer.state!!.wishlists.lists.values.first { it.title == "From scans" }.category)
    }

    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun type(node: SemanticsNode, text: String) {
        node.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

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
            allNodes().mapNotNull { it.text() ?: it.tag() })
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
