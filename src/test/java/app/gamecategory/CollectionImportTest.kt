/*
 * Drives CollectionImportComponent directly, with no screen. Each test signs in, marks Magic as
 * the game in use and builds the component through Koin for alice's Binder on StubServer. It then
 * sets the import text, clicks import and polls the server's own entries list until it grows by
 * one entry per imported line.
 */
package app.gamecategory

import app.collection3.ListId
import app.screen.set
import categoryusage.CategoryUsageSource
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.lannotec.lannotec.ScreenDriver
import game.category.GameCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import server.StubServer

/** Import into a collection (ImportToCollectionDestination's component, as Koin builds it) against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class CollectionImportTest : ScreenDriver() {
    private val koin get() = GlobalContext.get()


    /**
     * Returns the component with the Binder's live server-side entries list, so entries added by
     * an import show in its size without a new fetch; first() throws if alice has no list titled
     * Binder.
     */
    private fun binderComponent(): Pair<CollectionImportComponent, MutableList<*>> {
        signIn()
        runBlocking { koin.get<CategoryUsageSource>().recordCategoryUsage(GameCategory.MAGIC) }
        val binder = StubServer.state!!.wishlists.lists.values.first { it.title == "Binder" && it.owner.userName == "alice" }
        // The cast fails if Koin's BaseSessionHolder binding for these parameters is not a
        // CollectionImportComponent.
        val component = koin.get<BaseSessionHolder> {
            parametersOf(DefaultComponentContext(LifecycleRegistry()), ListId(binder.key))
        } as CollectionImportComponent
        return component to binder.entries
    }

    @Test
    fun importingTwoLinesIntoBinderAddsThem() {
        val (component, entries) = binderComponent()
        val before = entries.size
        // Two lines, so the wait below expects before + 2; the second line names both faces of one
        // card.
        component.dialogSlot.set("2 Liliana of the Veil\n1 Delver of Secrets // Insectile Aberration")
        component.onImportClick()
        awaitTrue(400) { entries.size == before + 2 }
    }

    @Test
    fun theChosenGameIsTheOneSearched() {
        val (component, entries) = binderComponent()
        val before = entries.size
        // A Yu-Gi-Oh! card is no Magic card: it is found only once Yu-Gi-Oh! is chosen.
        // Held from before the pick, as the screen holds it (see TextImportCategoryTest).
        val shown = component.collectionSource.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, null)
        awaitTrue(400) { shown.value == GameCategory.MAGIC }
        // Magic was recorded in binderComponent, so the change to Yu-Gi-Oh! arrives as a second
        // value on the held state.
        component.selectGameCategory(GameCategory.YU_GI_OH)
        awaitTrue(400) { shown.value == GameCategory.YU_GI_OH }
        component.dialogSlot.set("1 Dark Magician")
        component.onImportClick()
        awaitTrue(400) { entries.size == before + 1 }
    }
}
