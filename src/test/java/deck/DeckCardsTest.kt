package deck

import account.user.AuthenticationSource
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.collection3.DeckId
import app.navigation.DeckDetail
import app.navigation.NavigationRouter2
import app.navigation.PushNewAction
import app.navigation.ScreenNavigator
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

/** A deck's cards, signed in as alice against the stand-in API server: rows, a quantity, add through the search, select and remove, open a card. */
@RunWith(RobolectricTestRunner::class)
class DeckCardsTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    @After fun stopApp() { ViewRootForTest.onViewCreatedCallback = null; stopKoin() }

    @Test
    fun aDeckShowsItsCardsAndItsChangesReachTheServer() {
        AndroidKeyStoreStandIn.install()
        runBlocking {
            GlobalContext.get().get<AuthenticationSource>()
                .restoreSession("""{"authKey":"k-1","username":"alice","authTicket":"alice-ticket"}""")
        }
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val deck = StubServer.state!!.wishlists.lists.values.first { it.title == "Mono-Black" && it.owner.userName == "alice" }
        fun quantities() = deck.entries.associate { it.productId to it.quantity }

        val router = GlobalContext.get().get<ScreenNavigator>() as NavigationRouter2
        CoroutineScope(Dispatchers.Main).launch { router.navigate(PushNewAction(DeckDetail(DeckId(deck.key)))) }
        // The rows: name, price, quantity.
        awaitNode { it.text() == "Mono-Black" }
        awaitNode { it.text() == "Sheoldred, the Apocalypse" }
        awaitNode { it.text() == "Liliana of the Veil" }
        awaitNode { it.text()?.startsWith("$") == true }

        // A quantity: Sheoldred from 1 to 2, on the server too.
        click(awaitNode { it.description() == "Increase quantity of Sheoldred, the Apocalypse" })
        awaitTrue { quantities()[243401L] == 2 }

        // Add a card through the add-products search.
        click(awaitNode { it.text() == "Search" })
        type(awaitNode { SemanticsActions.SetText in it.config }, "Delver")
        click(awaitNode { it.description() == "Increase quantity of Delver of Secrets // Insectile Aberration" })
        click(awaitNode { it.text() == "Done" })
        awaitNode { it.text() == "Delver of Secrets // Insectile Aberration" }
        assertEquals(1, quantities()[251004L])

        // A long press selects Liliana; taps toggle Sheoldred in and out; Remove removes Liliana.
        longClick(awaitNode { it.text() == "Liliana of the Veil" })
        awaitNode { it.text() == "1 selected" }
        click(awaitNode { it.text() == "Sheoldred, the Apocalypse" })
        awaitNode { it.text() == "2 selected" }
        click(awaitNode { it.text() == "Sheoldred, the Apocalypse" })
        awaitNode { it.text() == "1 selected" }
        click(awaitNode { it.text() == "Remove" })
        awaitTrue { 248901L !in quantities() }
        assertEquals(setOf(243401L, 251004L), quantities().keys)
        // Selection mode ends once the delete has succeeded.
        awaitTrue { allNodes().none { it.text() == "1 selected" } }

        // Not selecting, a tap on a card opens its details.
        click(awaitNode { it.text() == "Sheoldred, the Apocalypse" })
        awaitNode { it.tag()?.contains("ProductName") == true && it.text() == "Sheoldred, the Apocalypse" }
    }

    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun longClick(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { SemanticsActions.OnLongClick in it.config }
            .config[SemanticsActions.OnLongClick].action!!.invoke()

    private fun type(node: SemanticsNode, text: String) {
        node.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
    private fun SemanticsNode.description() = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

    /** Lets the app run (the main looper and its background work) until [done], for up to 10 s. */
    private fun awaitTrue(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not met; the screen shows: " +
            allNodes().mapNotNull { it.text() ?: it.description() ?: it.tag() })
    }

    private val roots = mutableListOf<ViewRootForTest>()

    private fun awaitNode(match: (SemanticsNode) -> Boolean): SemanticsNode {
        var found: SemanticsNode? = null
        awaitTrue { found = allNodes().firstOrNull(match); found != null }
        return found!!
    }

    /** The nodes of the attached Compose roots, topmost window first. */
    private fun allNodes() = roots.filter { it.view.isAttachedToWindow }.reversed().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
