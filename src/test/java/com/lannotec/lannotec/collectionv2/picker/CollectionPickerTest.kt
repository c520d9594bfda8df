package com.lannotec.lannotec.collectionv2.picker

import account.user.AuthenticationSource
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.time.Duration

/**
 * The COLLECTION_V2 tab as a signed-in user reaches it with the deck builder flag on: the picker
 * lists alice's collection and deck, and select mode deletes the deck.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionPickerTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
            StubServer.setVariant("deck_builder", "on")
            // Before Robolectric creates the app: its start reads the stored user (encrypted storage).
            AndroidKeyStoreStandIn.install()
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    private val roots = mutableListOf<ViewRootForTest>()

    @After
    fun stopApp() {
        ViewRootForTest.onViewCreatedCallback = null
        stopKoin()
    }

    @Test
    fun pickerListsCollectionsAndDecksAndDeletesTheSelected() {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        runBlocking {
            GlobalContext.get().get<AuthenticationSource>()
                .restoreSession("""{"authKey":"k-1","username":"alice","authTicket":"alice-ticket"}""")
        }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        click(awaitNode { it.text() == "Collection" })
        // alice's list and deck on the server, each in its tab.
        awaitNode { it.text() == "Binder" }
        click(awaitNode { it.text() == "Decks (1)" })
        awaitNode { it.text() == "Mono-Black" }
        click(awaitNode { it.text() == "Collection action select multiple" })
        click(awaitNode { it.text() == "Mono-Black" })
        awaitNode { it.text() == "1 selected" }
        click(awaitNode { it.description() == "Delete" })
        click(awaitNode { it.text() == "Confirm" })
        awaitNode { it.text() == "Decks (0)" }
        assertTrue(StubServer.state!!.wishlists.lists.values.none { it.title == "Mono-Black" })
        awaitNode { it.text() == "Lists (1)" }
    }

    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun SemanticsNode.description() = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

    // Drawing each window lays it out, as a device's frames do (the pager composes its page then).
    private fun draw() = roots.filter { it.view.isAttachedToWindow }.map { it.view.rootView }.distinct().forEach { root ->
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }

    /** Lets the app run (the main looper and its background work) until a node matches, topmost window first. */
    private fun awaitNode(match: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            draw()
            nodes().firstOrNull(match)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no matching node on the screen: ${nodes().mapNotNull { it.text() ?: it.description() }}")
    }

    private fun nodes() = roots.filter { it.view.isAttachedToWindow }.reversed().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
