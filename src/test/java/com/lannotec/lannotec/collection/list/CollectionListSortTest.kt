package com.lannotec.lannotec.collection.list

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
import org.junit.Assert.assertEquals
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
 * The COLLECTION tab's sort, as a user picks it: signed in as alice, the grid lists Binder (89.30)
 * and Mono-Black (120.50) by title; "value high to low" from the actions' sort sheet puts Mono-Black first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionListSortTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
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
    fun pickingASortOrderReordersTheCollections() {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        AndroidKeyStoreStandIn.install()
        runBlocking {
            GlobalContext.get().get<AuthenticationSource>()
                .restoreSession("""{"authKey":"k-1","username":"alice","authTicket":"alice-ticket"}""")
        }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitNode { it.text() == "Skip" || it.text() == "Collection" }.let { if (it.text() == "Skip") click(it) }
        click(awaitNode { it.text() == "Collection" })
        assertEquals(listOf("Binder", "Mono-Black"), shownOrder())

        click(awaitNode { it.desc() == "Sort" })
        click(awaitNode { it.text() == "Sort by" && it.tag() != null })
        click(awaitNode { it.text() == "Sort value high to low" })
        awaitNode { it.text() == "Mono-Black" && left("Mono-Black") < left("Binder") }
        assertEquals(listOf("Mono-Black", "Binder"), shownOrder())
    }

    /** The two collections' titles as the grid places them, left to right. */
    private fun shownOrder(): List<String> {
        awaitNode { it.text() == "Binder" }
        awaitNode { it.text() == "Mono-Black" }
        return listOf("Binder", "Mono-Black").sortedBy { left(it) }
    }

    private fun left(title: String) = nodes().first { it.text() == title }.boundsInRoot.left

    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
    private fun SemanticsNode.desc() = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
    private fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)

    /** Every node of the shown windows (the activity's and its sheets'), topmost window first. */
    private fun nodes() = roots.filter { it.view.isAttachedToWindow }.reversed()
        .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Lets the app run (main looper, background work) and draws the windows until a node matches. */
    private fun awaitNode(match: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Drawing lays the windows out, as a device's frames do (the pager and the grid compose then).
            roots.filter { it.view.isAttachedToWindow }.map { it.view.rootView }.distinct().forEach { root ->
                root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
            }
            nodes().firstOrNull(match)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no matching node on the screen: ${nodes().mapNotNull { it.text() ?: it.desc() }}")
    }
}
