/*
 * Signs in as alice against the stub server started for the class, starts MainActivity and drives
 * its Compose screens through semantics nodes. Compose roots are collected from
 * ViewRootForTest.onViewCreatedCallback. open navigates through the app's NavigationRouter2, type
 * and click act on nodes, and each of these idles the main looper afterwards. awaitNode and await
 * poll until a condition holds, and the server's own state confirms each change. The create,
 * rename and delete steps must run in that order, since each one uses the collection made before
 * it.
 */
package uistate

import account.user.AuthenticationSource
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.collection3.CollectionsSource
import app.collection3.ListId
import app.navigation.CreateCollection2
import app.navigation.EditCollectionDestination
import app.navigation.NavigationDestination
import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.collection.createimport.CreateImportCollectionTestTag
import com.lannotec.lannotec.core.toTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** Signed in as alice against the stand-in server: create a collection (a blank title is refused), rename it, delete it. */
@RunWith(RobolectricTestRunner::class)
class CreateCollectionTest {
    companion object {
        /**
         * Runs before any app start, so that the app reads the stub server's URL from
         * api.serverUrl.
         */
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    /**
     * Filled by the callback set in the test, so that every Compose root that opens, dialogs
     * included, can be searched.
     */
    private val roots = mutableListOf<ViewRootForTest>()
    private val titleTag = CreateImportCollectionTestTag.Input.Title.toTag()
    private val saveTag = CreateImportCollectionTestTag.Button.Save.toTag()
    private val koin get() = GlobalContext.get()
    private val aliceLists get() = StubServer.state!!.wishlists.lists.values.filter { it.owner.userName == "alice" }

    /**
     * Clears the callback and stops Koin so that the next test starts the app anew.
     */
    @After fun stopApp() { ViewRootForTest.onViewCreatedCallback = null; stopKoin() }

    @Test
    fun createRenameAndDeleteACollection() {
        AndroidKeyStoreStandIn.install()
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        // The session is restored before the activity is built, so the app starts signed in as
        // alice.
        runBlocking { koin.get<AuthenticationSource>().restoreSession("""{"authKey":"k-1","username":"alice","authTicket":"alice-ticket"}""") }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val before = aliceLists.size

        open(CreateCollection2.INSTANCE)
        val save = awaitNode { it.config.getOrNull(SemanticsProperties.TestTag) == saveTag }
        // A blank title is refused: Save stays disabled and nothing is created.
        type(titleTag, "   ")
        // A blank title leaves the Save node carrying the Disabled property.
        assertTrue(SemanticsProperties.Disabled in node { it.config.getOrNull(SemanticsProperties.TestTag) == saveTag }.config)
        assertEquals(before, aliceLists.size)

        type(titleTag, "Trades")
        click(save)
        await { aliceLists.any { it.title == "Trades" } }
        val created = aliceLists.first { it.title == "Trades" }
        val id = ListId(created.key)
        // The app's collections (what the collection screens list) hold it after the refresh.
        val listed = runBlocking { koin.get<CollectionsSource>().getCollections().filterNotNull().first { l -> l.any { it.id == id } } }
        assertEquals("Trades", listed.first { it.id == id }.title)

        // Rename: the edit screen shows the current title, saving sends the new one.
        open(EditCollectionDestination(id))
        // The edit screen's field holds "Trades" only once the collection has loaded.
        awaitNode { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Trades" }
        type(titleTag, "Swaps")
        click(node { it.config.getOrNull(SemanticsProperties.TestTag) == saveTag })
        await { created.title == "Swaps" }

        // The delete goes through CollectionsSource directly, with no UI step.
        runBlocking { koin.get<CollectionsSource>().deleteCollections(setOf(id)) }
        await { aliceLists.none { it.key == created.key } }
    }

    private fun open(destination: NavigationDestination) {
        val router = koin.get<ScreenNavigator>() as NavigationRouter2
        // The launch starts on Main.immediate; the idle that follows runs whatever it posts to the
        // main looper.
        CoroutineScope(Dispatchers.Main.immediate).launch { router.openDestination(destination) }
        idle()
    }

    private fun type(tag: String, text: String) {
        val field = awaitNode { it.config.getOrNull(SemanticsProperties.TestTag) == tag && SemanticsActions.SetText in it.config }
        // SetText replaces the field's whole text, so "Swaps" does not add to "Trades".
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    private fun click(node: SemanticsNode) {
        // Walks from the node up through its parents to the first one with OnClick, since a text
        // node is often inside the clickable one; with none, first() throws
        // NoSuchElementException.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /**
     * Five steps of 16 ms each on the main looper's clock, about five frames.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    /**
     * Detached roots are left out. The unmerged tree keeps child nodes that merging would fold
     * into their parent.
     */
    private fun nodes() = roots.filter { it.view.isAttachedToWindow }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun node(match: (SemanticsNode) -> Boolean) = nodes().first(match)

    private fun awaitNode(match: (SemanticsNode) -> Boolean): SemanticsNode {
        // On timeout, the error lists each visible node's text or test tag so the failure shows
        // what the screen holds.
        runCatching { await { nodes().any(match) } }.onFailure {
            throw AssertionError("no matching node; the screen shows: " + nodes().mapNotNull { n -> n.text() ?: n.config.getOrNull(SemanticsProperties.TestTag) })
        }
        return node(match)
    }

    /** Lets the app run (the main looper and its background work) until [done], for up to 10 s. */
    private fun await(done: () -> Boolean) {
        // Each try moves the looper clock on 50 ms, checks done, then sleeps 50 ms of real time so
        // background threads can move. That makes 200 tries.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
