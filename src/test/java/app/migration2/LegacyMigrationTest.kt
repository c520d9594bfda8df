package app.migration2

import account.user.AuthenticationSource
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import app.collections2.BaseComponent
import collectionlist.CollectionListComponent
import collectionlist.ListContentState
import collectionlist.LoadedListState
import collectionlist.MigratingListState
import collectionlist.MigrationDialogState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.resume
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.appModules
import dao.MigrationDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.io.File
import java.time.Duration

/** The earlier app version's lists (filesDir/userdata.sqlite) moved into alice's collections on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LegacyMigrationTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught on ${t.name}:"); e.printStackTrace() }
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val legacyFile get() = File(app.filesDir, "userdata.sqlite")

    @Before fun keyStore() = AndroidKeyStoreStandIn.install()
    @After fun stopApp() { stopKoin() }

    /** Two lists as the earlier version kept them: (product, SKU as ProductConditionId, quantity) per card. */
    private fun writeLegacyDatabase() {
        val db = SQLiteDatabase.openOrCreateDatabase(legacyFile, null)
        db.execSQL("CREATE TABLE UserList(Id INTEGER PRIMARY KEY, Name TEXT, Created TEXT)")
        db.execSQL("CREATE TABLE UserListCard(Id INTEGER PRIMARY KEY, ListId INTEGER, SortOrder INTEGER, Quantity INTEGER, ProductConditionId INTEGER, ProductId INTEGER)")
        db.execSQL("INSERT INTO UserList VALUES (11, 'Old binder', '2019-05-01'), (12, 'Trade stack', '2020-02-03')")
        db.execSQL("INSERT INTO UserListCard VALUES (1, 11, 0, 2, 7000001, 243401), (2, 11, 1, 1, 7000005, 198211), (3, 12, 0, 3, 7000046, 42394)")
        db.close()
    }

    private fun signInAsAlice() = runBlocking {
        GlobalContext.get().get<AuthenticationSource>()
            .restoreSession("""{"authKey":"k-1","username":"alice","authTicket":"alice-ticket"}""")
    }

    /** The COLLECTION tab's component, as MainTabsComponent resolves it. */
    private fun collectionTab(lifecycle: LifecycleRegistry) =
        GlobalContext.get().get<BaseComponent> { parametersOf(DefaultComponentContext(lifecycle)) } as CollectionListComponent

    private fun await(what: String, condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        throw AssertionError(what)
    }

    /** alice's lists on the server with their entries as (product, SKU, quantity). */
    private fun serverLists() = StubServer.state!!.wishlists.lists.values.filter { it.owner.userName == "alice" }
        .associate { list -> list.title to list.entries.map { Triple(it.productId, it.sku, it.quantity) }.toSet() }

    @Test
    fun legacyListsMoveOnceIntoCollections() {
        writeLegacyDatabase()
        signInAsAlice()
        val before = serverLists()
        val lifecycle = LifecycleRegistry().apply { resume() }
        val tab = collectionTab(lifecycle)
        // Not migrated yet: the list asks to retry or skip; Retry runs the migration.
        await("no migration dialog") { tab.state(MigrationDialogState::class).value.showDialog }
        tab.retryMigration()
        val shown = mutableSetOf<Any>()
        await("the lists were not moved") {
            shown += tab.state(ListContentState::class).value
            runBlocking { GlobalContext.get().get<MigrationDao>().getAll() }.size == 2
        }
        assertFalse(tab.state(MigrationDialogState::class).value.showDialog)
        assertEquals(before.size + 2, serverLists().size)
        val lists = serverLists()
        assertEquals(setOf(Triple(243401L, 7000001L, 2), Triple(198211L, 7000005L, 1)), lists["Old binder"])
        assertEquals(setOf(Triple(42394L, 7000046L, 3)), lists["Trade stack"])
        assertEquals(setOf(11, 12), runBlocking { GlobalContext.get().get<MigrationDao>().getAll() }.map { it.collectionId }.toSet())
        await("the moved lists are not listed") {
            (tab.state(ListContentState::class).value as? LoadedListState)?.collections.orEmpty().map { it.title }
                .containsAll(listOf("Old binder", "Trade stack"))
        }
        println("LegacyMigrationTest: progress shown: ${shown.filterIsInstance<MigratingListState>()}")
        lifecycle.destroy()

        // The next start: the records in MigrationDatabase keep both lists from moving again.
        stopKoin()
        startKoin { androidContext(app); modules(appModules) }
        val again = LifecycleRegistry().apply { resume() }
        val tab2 = collectionTab(again)
        val step = GlobalContext.get().get<MigrationStep>()
        assertEquals(Finished, runBlocking { (step.initialState() as kotlinx.coroutines.flow.Flow<Any?>).first() })
        tab2.retryMigration()
        await("migration dialog shown") { !tab2.state(MigrationDialogState::class).value.showDialog }
        Thread.sleep(500)
        assertEquals(lists, serverLists())
        again.destroy()
    }

    @Test
    fun noLegacyDatabaseShowsNothing() {
        signInAsAlice()
        assertTrue(GlobalContext.get().get<MigrationStep>() is MigrationStepImpl)
        val lifecycle = LifecycleRegistry().apply { resume() }
        val tab = collectionTab(lifecycle)
        await("no list") { tab.state(ListContentState::class).value.let { it is LoadedListState && it.collections.isNotEmpty() } }
        assertFalse(tab.state(MigrationDialogState::class).value.showDialog)
        lifecycle.destroy()
    }

    @Test
    fun unreadableLegacyDatabaseGivesItsErrorState() {
        // The read-only open succeeds; reading its lists fails, and the migration reports Failed.
        legacyFile.writeText("not a database")
        val step = GlobalContext.get().get<MigrationStep>()
        assertEquals(Failed, runBlocking { (step.initialState() as kotlinx.coroutines.flow.Flow<Any?>).first() })
    }
}
