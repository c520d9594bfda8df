package com.lannotec.lannotec.collectionv2.picker

import android.database.sqlite.SQLiteDatabase
import app.migration2.Failed
import app.migration2.MigrationStep
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.ScreenDriver
import dao.MigrationDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File
import java.net.Socket
import java.net.URI

/**
 * The picker tab (deck builder on) with the earlier version's database: its first move fails (the cards' table
 * is missing), the picker asks to retry; with the cards back, Retry moves the list, the banner shows while it
 * runs, and the moved list lands in the picker.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionPickerMigrationTest : ScreenDriver() {
    companion object {
        @JvmStatic @BeforeClass fun deckBuilder() {
            StubServer.setVariant("deck_builder", "on")
            AndroidKeyStoreStandIn.install()
        }
    }

    private val legacyFile get() = File(RuntimeEnvironment.getApplication().filesDir, "userdata.sqlite")

    override val drawWindows = true

    @Test
    fun bannerRetriesTheMigrationOnThePicker() {
        // One list of the earlier version, its cards' table left out: the move's first run fails.
        SQLiteDatabase.openOrCreateDatabase(legacyFile, null).use { db ->
            db.execSQL("CREATE TABLE UserList(Id INTEGER PRIMARY KEY, Name TEXT, Created TEXT)")
            db.execSQL("INSERT INTO UserList VALUES (11, 'Old binder', '2019-05-01')")
        }
        startSignedIn()
        click(awaitNode { it.text() == "Collection" })
        awaitNode { it.text() == "Migration failed" }
        awaitTrue { migrationState() == Failed }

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
        assertTrue(allNodes().none { it.text() == "Migration failed" || it.text() == "Collection v2 migration banner" })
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
}
