package app.importflow

import account.user.AuthenticationSource
import android.os.Looper
import app.screen.set
import categoryusage.CategoryUsageSource
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.lannotec.lannotec.ScreenDriver
import game.category.GameCategory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

/** The game chosen on text import is the one the lines are matched against. */
@RunWith(RobolectricTestRunner::class)
class TextImportCategoryTest : ScreenDriver() {
    private val koin get() = GlobalContext.get()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(true, condition())
    }

    @Test
    fun choosingAGameImportsAgainstItSoACardOfAnotherGameIsAnErrorLine() {
        runBlocking {
            koin.get<AuthenticationSource>().restoreSession("""{"authKey":"k-1","username":"alice","authTicket":"alice-ticket"}""")
            koin.get<CategoryUsageSource>().recordCategoryUsage(GameCategory.MAGIC)
        }
        val component = koin.get<TextImportComponent> { parametersOf(DefaultComponentContext(LifecycleRegistry()), ImportMode.INSTANCE) }
        component.onGameCategorySelected(GameCategory.POKEMON)
        waitFor { runBlocking { component.selectedCategory.first() } == GameCategory.POKEMON }
        component.nameInput.set("Pokemon pasted")
        component.importTextInput.set("1 Charizard\n1 Sheoldred, the Apocalypse")

        component.onImportClick(false)
        // The Magic card is the error line; the Pokémon card stays in the input.
        waitFor { component.failedText.value.isNotEmpty() }
        assertEquals("1 Sheoldred, the Apocalypse", component.failedText.value)
        assertEquals("1 Charizard", component.importTextInput.text.toString())

        val lists = StubServer.state!!.wishlists.lists
        component.onImportClick(true)
        waitFor { lists.values.any { it.title == "Pokemon pasted" } }
        assertEquals(listOf(42382L to 1), lists.values.single { it.title == "Pokemon pasted" }.entries.map { it.productId to it.quantity })
    }
}
