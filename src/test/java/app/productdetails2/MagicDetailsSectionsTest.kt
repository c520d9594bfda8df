package app.productdetails2

import account.user.AuthenticationSource
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.collection3.ManaSymbol
import app.collection3.TextValue
import app.navigation.NavigationRouter2
import app.navigation.ProductDetails
import app.navigation.PushNewAction
import app.navigation.ScreenNavigator
import collection.service.LongIds
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import game.mana.ManaSymbolParser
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
import ui.paging.ItemSortOrder
import java.time.Duration

/** A Magic card's details show its mana cost, legalities and rulings, from the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class MagicDetailsSectionsTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    @After fun stopApp() { ViewRootForTest.onViewCreatedCallback = null; stopKoin() }

    @Test
    fun magicCardShowsItsManaCostLegalitiesAndRulings() {
        AndroidKeyStoreStandIn.install()
        runBlocking {
            GlobalContext.get().get<AuthenticationSource>()
                .restoreSession("""{"authKey":"k-1","username":"alice","authTicket":"alice-ticket"}""")
        }
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // Sheoldred, the Apocalypse opened from the scan list.
        val router = GlobalContext.get().get<ScreenNavigator>() as NavigationRouter2
        CoroutineScope(Dispatchers.Main).launch {
            router.navigate(PushNewAction(ProductDetails(ScanList(LongIds(243401), ItemSortOrder.NAME_ASCENDING))))
        }

        // The mana cost {2}{B}{B} as its symbols, then the legalities: Pauper is the one format it is not legal in.
        awaitTrue { allNodes().mapNotNull { it.text() }.windowed(3).any { it == listOf("2", "B", "B") } }
        awaitNode { it.text() == "Legalities" }
        awaitTrue { allNodes().mapNotNull { it.text() }.windowed(2).any { it == listOf("Pauper", "Not legal") } }
        awaitTrue { allNodes().mapNotNull { it.text() }.windowed(2).any { it == listOf("Standard", "Legal") } }
        // The ruling, numbered, with its date.
        awaitNode { it.text() == "Rulings" }
        awaitTrue { allNodes().mapNotNull { it.text() }.windowed(3).any { it == listOf("Ruling 1", "Nov. 10, 2020", "This card's ability triggers once for each time the effect happens.") } }
    }

    @Test
    fun textBetweenSymbolsStaysTextAndUnknownSymbolsToo() {
        // Case does not matter; a braced part not in the table is kept as text.
        assertEquals(
            listOf(TextValue("Pay "), ManaSymbol(6), ManaSymbol(0), TextValue(" or "), TextValue("{C}"), TextValue(".")),
            ManaSymbolParser().parseSymbols("Pay {1}{w} or {C}."),
        )
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** Lets the app run (the main looper and its background work) until [done], for up to 10 s. */
    private fun awaitTrue(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not met; the screen shows: " + allNodes().mapNotNull { it.text() })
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
