/*
 * Drives TextImportComponent through its inputs and onImportClick, then checks what StubServer
 * holds. One test creates a new named list in ImportMode.INSTANCE; the other appends to alice's
 * Binder in ImportToCollection mode.
 */
package app.importflow

import app.collection3.ListId
import app.screen.set
import categoryusage.CategoryUsageSource
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.lannotec.lannotec.ScreenDriver
import game.category.GameCategory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import server.StubServer

/** Text import through the component as Koin builds it, signed in against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class TextImportTest : ScreenDriver() {
    private val koin get() = GlobalContext.get()


    @Test
    fun unknownCardLineShowsItsErrorAndIgnoringErrorsImportsTheRest() {
        signIn()
        runBlocking { koin.get<CategoryUsageSource>().recordCategoryUsage(GameCategory.MAGIC) }
        val component = koin.get<TextImportComponent> { parametersOf(DefaultComponentContext(LifecycleRegistry()), ImportMode.INSTANCE) }
        component.nameInput.set("Pasted")
        component.importTextInput.set("1 Sheoldred, the Apocalypse\n1 Not A Real Card\n2 Liliana of the Veil")

        // The false click reports errors; the true click below imports what is left, which the
        // test name calls ignoring errors.
        component.onImportClick(false)
        // The unknown line is moved out of the input into the failed text.
        awaitTrue(400) { component.failedText.value.isNotEmpty() }
        assertEquals("1 Not A Real Card", component.failedText.value)
        // The two known lines stay in the input in their original order, with the removed line's
        // newline gone.
        assertEquals("1 Sheoldred, the Apocalypse\n2 Liliana of the Veil", component.importTextInput.text.toString())

        val lists = StubServer.state!!.wishlists.lists
        component.onImportClick(true)
        awaitTrue(400) { lists.values.any { it.title == "Pasted" } }
        val created = lists.values.single { it.title == "Pasted" }
        // Only the two known lines reach the list: 1 Sheoldred as 243401 x1 and 2 Liliana as
        // 248901 x2.
        assertEquals(listOf(243401L to 1, 248901L to 2), created.entries.map { it.productId to it.quantity })
    }

    @Test
    fun importIntoACollectionAddsToIt() {
        signIn()
        runBlocking { koin.get<CategoryUsageSource>().recordCategoryUsage(GameCategory.MAGIC) }
        val binder = StubServer.state!!.wishlists.lists.values.first { it.title == "Binder" && it.owner.userName == "alice" }
        val before = binder.entries.size
        // ImportToCollection with the Binder's key makes the import add to that list, so the test
        // sets no name.
        val component = koin.get<TextImportComponent> {
            parametersOf(DefaultComponentContext(LifecycleRegistry()), ImportToCollection(ListId(binder.key)))
        }
        component.importTextInput.set("2 Liliana of the Veil")
        component.onImportClick(false)
        awaitTrue(400) { binder.entries.size == before + 1 }
        // The new entry is the last one in the server's list, with the line's quantity 2.
        assertEquals(248901L to 2, binder.entries.last().let { it.productId to it.quantity })
    }
}
