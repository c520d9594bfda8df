package app.collections2

import android.os.Looper
import app.collection3.CollectionsSource
import collectionlist.CollectionListComponent
import collectionlist.ListContentState
import collectionlist.LoadedListState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.resume
import com.lannotec.lannotec.ScreenDriver
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The COLLECTION tab, signed in as alice against the stand-in API server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class CollectionListTabTest : ScreenDriver() {
    @Test
    fun collectionTabListsTheServersCollectionsWithTheirCounts() {
        signIn()
        // The COLLECTION tab's page component, as MainTabsComponent resolves it for CollectionDestination.
        val lifecycle = LifecycleRegistry().apply { resume() }
        val component = GlobalContext.get().get<BaseComponent> { parametersOf(DefaultComponentContext(lifecycle)) } as CollectionListComponent
        val content = component.state(ListContentState::class)
        // alice's lists on the server, each with its copies: Binder (1 + 4 + 2) and Mono-Black (1 + 2).
        repeat(200) {
            val shown = (content.value as? LoadedListState)?.collections.orEmpty().map { it.title to it.quantity }.sortedBy { it.first }
            if (shown.isNotEmpty()) {
                assertEquals(listOf("Binder" to 7, "Mono-Black" to 3), shown)
                lifecycle.destroy()
                return
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        throw AssertionError("the list shows no collections: ${content.value}")
    }

    @Test
    fun createAndDeleteRefreshTheSharedCache() = runBlocking {
        signIn()
        val source = GlobalContext.get().get<CollectionsSource>()
        // A screen keeps collecting, as the tab does: its collector loads the cache, and each change
        // is followed by a refresh that it sees.
        val screen = launch(Dispatchers.IO) { source.getCollections().collect {} }
        withTimeout(10_000) {
            source.getCollectionsSummary().first { list -> list.any { it.title == "Binder" } }
            val id = source.createCollection("Trades", null)
            source.getCollectionsSummary().first { list -> list.any { it.id == id && it.title == "Trades" } }
            source.deleteCollections(setOf(id))
            val after = source.getCollectionsSummary().first { list -> list.none { it.id == id } }
            assertEquals(listOf("Binder", "Mono-Black"), after.map { it.title }.sorted())
        }
        screen.cancel()
    }
}
