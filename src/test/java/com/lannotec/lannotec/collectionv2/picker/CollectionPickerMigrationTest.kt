package com.lannotec.lannotec.collectionv2.picker

import account.user.AuthenticationSource
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.migration2.Failed
import app.migration2.MigrationStep
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import dao.MigrationDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File
import java.net.Socket
import java.net.URI
import java.time.Duration

/**
 * The picker tab (deck builder on) with the earlier version's database: its first move fails (the cards' table
 * is missing), the picker asks to retry; with the cards back, Retry moves the list, the banner shows while it
 * runs, and the moved list lands in the picker.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionPickerMigrationTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
            StubServer.setVariant("deck_builder", "on")
            AndroidKeyStoreStandIn.install()
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    private val roots = mutableListOf<ViewRootForTest>()
    private val legacyFile get() = File(RuntimeEnvironment.getApplication().filesDir, "userdata.sqlite")

    @After
    fun stopApp() {
        ViewRootForTest.onViewCreatedCallback = null
        stopKoin()
    }

    @Test
    fun bannerRetriesTheMigrationOnThePicker() {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        // One list of the earlier version, its cards' table left out: the move's first run fails.
        SQLiteDatabase.openOrCreateDatabase(legacyFile, null).use { db ->
            db.execSQL("CREATE TABLE UserList(Id INTEGER PRIMARY KEY, Name TEXT, Created TEXT)")
            db.execSQL("INSERT INTO UserList VALUES (11, 'Old binder', '2019-05-01')")
        }
        runBlocking {
            GlobalContext.get().get<AuthenticationSource>()
                .restoreSession("""{"authKey":"k-1","username":"alice","authTicket":"alice-ticket"}""")
        }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        click(awaitNode { it.text() == "Collection" })
        awaitNode { it.text() == "Migration failed" }
        await { migrationState() == Failed }

        SQLiteDatabase.openOrCreateDatabase(legacyFile, null).use { db ->
            db.execSQL("CREATE TABLE UserListCard(Id INTEGER PRIMARY KEY, ListId INTEGER, SortOrder INTEGER, Quantity INTEGER, ProductConditionId INTEGER, ProductId INTEGER)")
            db.execSQL("INSERT INTO UserListCard VALUES (1, 11, 0, 2, 7000001, 243401)")
        }
        // The server is held while Retry's run starts, so the banner stays on screen until it is let go.
        val held = holdServer()
        click(awaitNode { it.text() == "Retry" })
        awaitNode { it.text() == "Collection v2 migration banner" }
        release(held)

        awaitNode { it.text() == "Old binder" }
        assertEquals(setOf(11), runBlocking { GlobalContext.get().get<MigrationDao>().getAll() }.map { it.collectionId }.toSet())
        val moved = StubServer.state!!.wishlists.lists.values.single { it.owner.userName == "alice" && it.title == "Old binder" }
        assertEquals(listOf(243401L to 2), moved.entries.map { it.productId to it.quantity })
        assertTrue(nodes().none { it.text() == "Migration failed" || it.text() == "Collection v2 migration banner" })
    }

    @Suppress("UNCHECKED_CAST")
    private fun migrationState() = runBlocking { (GlobalContext.get().get<MigrationStep>().initialState() as Flow<Any?>).first() }

    /** A request whose body never comes keeps the stand-in server's one handler thread waiting. */
    private fun holdServer(): Socket {
        val url = URI(System.getProperty("api.serverUrl"))
        return Socket(url.host, url.port).also {
            it.getOutputStream().write("POST /v1/wishlist/create/userlist HTTP/1.1\r\nHost: ${url.host}\r\nContent-Length: 2\r\n\r\n".toByteArray())
            it.getOutputStream().flush()
            Thread.sleep(300)
        }
    }

    /** Sends the held request's body and reads its answer: the server goes on with the app's requests. */
    private fun release(socket: Socket) = socket.use {
        it.getOutputStream().write("{}".toByteArray())
        it.getOutputStream().flush()
        it.getInputStream().bufferedReader().readLine()
    }

    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    // Drawing each window lays it out, as a device's frames do (the pager composes its page then).
    private fun draw() = roots.filter { it.view.isAttachedToWindow }.map { it.view.rootView }.distinct().forEach { root ->
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }

    private fun await(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the migration never reached its state")
    }

    /** Lets the app run (the main looper and its background work) until a node matches, topmost window first. */
    private fun awaitNode(match: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            draw()
            nodes().firstOrNull(match)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no matching node on the screen: ${nodes().mapNotNull { it.text() }}")
    }

    private fun nodes() = roots.filter { it.view.isAttachedToWindow }.reversed().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
