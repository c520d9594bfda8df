/*
 * Starts the app with a legacy userdata.sqlite in filesDir that the migration cannot finish, signs
 * in through the web view and checks where the failure shows. The second test also reads
 * MigrationStep's state from Koin and the copies StubServer holds, before and after Retry.
 */
package app.migration2

import android.database.sqlite.SQLiteDatabase
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File

/** A legacy database that can't be read: the collection list and the account tab show the failed migration. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegacyMigrationFailedTest : ScreenDriver() {
    @Test
    fun unreadableLegacyDatabaseShowsTheFailedMigration() {
        // Plain text under the database's name: the file exists, but it is not SQLite.
        File(RuntimeEnvironment.getApplication().filesDir, "userdata.sqlite").writeText("not a database")
        logInThroughWebView()
        click(awaitNode("the Collection tab") { it.tag() == "com.Tab(mainTab=COLLECTION)" })
        awaitNode("the failed migration's message") { "Your collection could not be moved." in it.texts() }
        awaitNode("its Retry") { "Retry" in it.texts() }

        click(awaitNode("the Account tab") { it.tag() == "com.Tab(mainTab=ACCOUNT)" })
        // The Account tab offers its own retry for the same failure.
        awaitNode("the account's retry migration") { "Account retry migration" in it.texts() }
    }

    /**
     * A list whose add fails once on the server (Mew ex is refused): the migration fails and leaves no copy of the
     * list; its Retry then moves the list once.
     */
    @Test
    fun aFailedAddLeavesNoCopyAndItsRetryMovesTheListOnce() {
        val db = SQLiteDatabase.openOrCreateDatabase(File(RuntimeEnvironment.getApplication().filesDir, "userdata.sqlite"), null)
        db.execSQL("CREATE TABLE UserList(Id INTEGER PRIMARY KEY, Name TEXT, Created TEXT)")
        db.execSQL("CREATE TABLE UserListCard(Id INTEGER PRIMARY KEY, ListId INTEGER, SortOrder INTEGER, Quantity INTEGER, ProductConditionId INTEGER, ProductId INTEGER)")
        db.execSQL("INSERT INTO UserList VALUES (21, 'Spare box', '2019-05-01')")
        // ProductConditionId is what the server stores as the entry's SKU, as the Triples below
        // show (7000017 for product 251004).
        db.execSQL("INSERT INTO UserListCard VALUES (1, 21, 0, 2, 7000017, 251004), (2, 21, 1, 1, 7000050, 502583)")
        db.close()
        val products = StubServer.state!!.catalog.products
        // Taking Mew ex out of the catalog makes its add fail; !! fails the test if the catalog
        // never held it.
        val mew = products.remove(502583L)!!
        // A list rather than one value, so two copies of Spare box would show as two sets.
        fun copies() = StubServer.state!!.wishlists.lists.values.filter { it.owner.userName == "alice" && it.title == "Spare box" }
            .map { list -> list.entries.map { Triple(it.productId, it.sku, it.quantity) }.toSet() }
        @Suppress("UNCHECKED_CAST")
        fun state(): Any? = runBlocking { (GlobalContext.get().get<MigrationStep>().initialState() as Flow<Any?>).first() }

        logInThroughWebView()
        click(awaitNode("the Collection tab") { it.tag() == "com.Tab(mainTab=COLLECTION)" })
        awaitValue("the failed migration") { state().takeIf { it == Failed } }
        // Even the first card, which the server knows, left no Spare box list behind.
        assertEquals(emptyList<Set<Triple<Long, Long, Int>>>(), copies())

        // Putting Mew back before Retry lets the same list move whole.
        products[502583L] = mew
        click(awaitNode("its Retry") { "Retry" in it.texts() })
        awaitValue("the finished migration") { state().takeIf { it == Finished } }
        // Exactly one list with both cards: the retry added nothing twice.
        assertEquals(listOf(setOf(Triple(251004L, 7000017L, 2), Triple(502583L, 7000050L, 1))), copies())
    }
}
