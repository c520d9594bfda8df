package app.importflow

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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import server.StubServer

/** The game chosen on text import is the one the lines are matched against. */
@RunWith(RobolectricTestRunner::class)
class TextImportCategoryTest : ScreenDriver() {
    private val koin get() = GlobalContext.get()


    @Test
    fun choosingAGameImportsAgainstItSoACardOfAnotherGameIsAnErrorLine() {
        signIn()
        runBlocking { koin.get<CategoryUsageSource>().recordCategoryUsage(GameCategory.MAGIC) }
        val component = koin.get<TextImportComponent> { parametersOf(DefaultComponentContext(LifecycleRegistry()), ImportMode.INSTANCE) }
        // The game is held as the screen holds it, from before the pick: a collection that starts while the pick is
        // written can stay on the old game (DataStore's first read may carry the write's version with the old data).
        val shown = component.selectedCategory.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, null)
        awaitTrue(400) { shown.value == GameCategory.MAGIC }
        component.onGameCategorySelected(GameCategory.POKEMON)
        awaitTrue(400) { shown.value == GameCategory.POKEMON }
        component.nameInput.set("Pokemon pasted")
        component.importTextInput.set("1 Charizard\n1 Sheoldred, the Apocalypse")

        component.onImportClick(false)
        // The Magic card is the error line; the Pokémon card stays in the input.
        awaitTrue(400) { component.failedText.value.isNotEmpty() }
        assertEquals("1 Sheoldred, the Apocalypse", component.failedText.value)
        assertEquals("1 Charizard", component.importTextInput.text.toString())

        val lists = StubServer.state!!.wishlists.lists
        component.onImportClick(true)
        awaitTrue(400) { lists.values.any { it.title == "Pokemon pasted" } }
        assertEquals(listOf(42382L to 1), lists.values.single { it.title == "Pokemon pasted" }.entries.map { it.productId to it.quantity })
    }
}
