package app.collection.select

import com.lannotec.lannotec.ScreenDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The scan list's "Save to existing collection", from a card scanned with the camera stand-in, signed in as alice. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectCollectionsSearchTest : ScreenDriver() {
    /** Typing in the search leaves only the collections whose title matches. */
    @Test
    fun searchShowsTheMatchingCollections() {
        val root = openScanList("stubs/server/cards/243401.png")
        awaitNode(root, 600) { it.text()?.contains("Sheoldred, the Apocalypse") == true }
        signIn()
        click(awaitNode(root) { it.text() == "Save to existing collection" })
        awaitNode(root) { it.text() == "Mono-Black" }

        type(awaitNode(root) { it.tag() == "com.Search" }, "bind")
        awaitNode(root) { it.text() == "Binder" }
        awaitTrue { nodes(root).none { it.text() == "Mono-Black" } }
    }
}
