package app.collection.importer

import com.lannotec.lannotec.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.StubServer

/**
 * Importing a file from the Collection tab: the add button's "Import file" opens the system's document picker,
 * whose result (a three-line file) the test gives back as the system would; the import screen sends it and the
 * stand-in server creates the collection.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FileImportTest : ScreenDriver() {
    @Test
    fun aThreeLineFilePickedFromTheCollectionTabCreatesACollectionWithThoseProducts() {
        importFile("1 Sheoldred, the Apocalypse\n2 Liliana of the Veil\n4 Delver of Secrets // Insectile Aberration\n")

        val lists = StubServer.state!!.wishlists.lists
        val created = awaitValue("the imported collection") { lists.values.firstOrNull { it.title == "From file" } }
        assertEquals(listOf(243401L to 1, 248901L to 2, 251004L to 4), created.entries.map { it.productId to it.quantity })
    }
}
