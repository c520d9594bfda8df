package app.migration2

import android.database.sqlite.SQLiteDatabase
import com.lannotec.lannotec.ScreenDriver
import com.lannotec.lannotec.appModules
import dao.MigrationDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import startup.StartupObserver
import java.io.File

/**
 * The earlier app version's lists (filesDir/userdata.sqlite) moved into alice's collections on the stand-in
 * server: the app starts, alice signs in through Landing's web view, and the Collection tab shows the lists,
 * moved by the migration's own start (no Retry click).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegacyMigrationTest : ScreenDriver() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val legacyFile get() = File(app.filesDir, "userdata.sqlite")
    /** Every text the screen showed while the test waited. */
    private val seen = mutableSetOf<String>()

    override val valueRounds = 300

    /** Two lists as the earlier version kept them: (product, SKU as ProductConditionId, quantity) per card. */
    private fun writeLegacyDatabase() {
        val db = SQLiteDatabase.openOrCreateDatabase(legacyFile, null)
        db.execSQL("CREATE TABLE UserList(Id INTEGER PRIMARY KEY, Name TEXT, Created TEXT)")
        db.execSQL("CREATE TABLE UserListCard(Id INTEGER PRIMARY KEY, ListId INTEGER, SortOrder INTEGER, Quantity INTEGER, ProductConditionId INTEGER, ProductId INTEGER)")
        db.execSQL("INSERT INTO UserList VALUES (11, 'Old binder', '2019-05-01'), (12, 'Trade stack', '2020-02-03')")
        db.execSQL("INSERT INTO UserListCard VALUES (1, 11, 0, 2, 7000001, 243401), (2, 11, 1, 1, 7000005, 198211), (3, 12, 0, 3, 7000046, 42394)")
        db.close()
    }

    /** The app's start into Landing, then Log in: the web view's bridge signs alice in, back, the Collection tab. */
    private fun startAndSignInAsAlice() {
        logInThroughWebView()
        click(awaitNode("the Collection tab") { it.tag() == "com.Tab(mainTab=COLLECTION)" })
    }

    private fun migrated() = runBlocking { GlobalContext.get().get<MigrationDao>().getAll() }.map { it.collectionId }.toSet()

    /** alice's lists on the server with their entries as (product, SKU, quantity). */
    private fun serverLists() = StubServer.state!!.wishlists.lists.values.filter { it.owner.userName == "alice" }
        .associate { list -> list.title to list.entries.map { Triple(it.productId, it.sku, it.quantity) }.toSet() }

    @Test
    fun legacyListsMoveOnceIntoCollections() {
        writeLegacyDatabase()
        val before = serverLists()
        startAndSignInAsAlice()
        // Nothing is clicked on the Collection tab: the lists move by themselves and show there.
        awaitNode("the moved lists") { "Trade stack" in it.texts() }
        awaitNode("the moved lists") { "Old binder" in it.texts() }
        await("the moved lists are not recorded") { migrated() == setOf(11, 12) }
        val lists = serverLists()
        assertEquals(before.size + 2, lists.size)
        assertEquals(setOf(Triple(243401L, 7000001L, 2), Triple(198211L, 7000005L, 1)), lists["Old binder"])
        assertEquals(setOf(Triple(42394L, 7000046L, 3)), lists["Trade stack"])
        // No failure was claimed on the way: the dialog and its Retry never showed.
        assertFalse(seen.toString(), "Migration failed" in seen || "Retry" in seen)
        println("LegacyMigrationTest: texts shown: $seen")

        // The next start: the records in MigrationDatabase keep both lists from moving again.
        stopKoin()
        startKoin { androidContext(app); modules(appModules) }
        val step = GlobalContext.get().get<MigrationStep>()
        @Suppress("UNCHECKED_CAST")
        assertEquals(Finished, runBlocking { (step.initialState() as Flow<Any?>).first() })
        val start = CoroutineScope(Dispatchers.Main)
        start.launch { StartupObserver(GlobalContext.get().get(), null).invoke(this) }
        repeat(40) { settle(); Thread.sleep(50) }
        start.cancel()
        assertEquals(lists, serverLists())
        assertEquals(setOf(11, 12), migrated())
    }

    @Test
    fun noLegacyDatabaseShowsNothing() {
        startAndSignInAsAlice()
        assertTrue(GlobalContext.get().get<MigrationStep>() is MigrationStepImpl)
        // alice's own collections on the stand-in server, and nothing of a migration.
        val first = serverLists().keys.first()
        awaitNode("alice's collections") { first in it.texts() }
        assertFalse(seen.toString(), seen.any { "Migration" in it || "moved" in it || it == "Retry" })
        assertEquals(emptySet<Int>(), migrated())
    }

    @Test
    fun unreadableLegacyDatabaseGivesItsErrorState() {
        // The read-only open succeeds; reading its lists fails, and the migration reports Failed.
        legacyFile.writeText("not a database")
        val step = GlobalContext.get().get<MigrationStep>()
        @Suppress("UNCHECKED_CAST")
        assertEquals(Failed, runBlocking { (step.initialState() as Flow<Any?>).first() })
    }

    private fun await(what: String, condition: () -> Boolean) {
        awaitValue(what) { if (condition()) Unit else null }
    }

    /** Also records the texts shown. */
    override fun settle() {
        super.settle()
        nodes().forEach { seen += it.texts() }
    }
}
