/*
 * Goes through the real screen: opens text import, puts a list on the clipboard, taps Paste, names
 * the list and imports, then reads the new list back from StubServer.
 */
package app.importflow

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lannotec.lannotec.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.StubServer

/** Text import from the Collection tab with a list pasted from the clipboard: the stand-in server creates the collection. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextImportPasteTest : ScreenDriver() {
    @Test
    fun aPastedListIsImported() {
        val activity = openImport("com.ImportText")

        val list = "1 Sheoldred, the Apocalypse\n2 Liliana of the Veil"
        activity.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText(null, list))
        click(awaitNode("Paste") { it.tag() == "com.Paste" })
        // Waits until the field holds exactly the clipboard text, so Import is not tapped on a
        // half-filled field.
        awaitNode("the pasted list") { it.tag() == "com.TextList" && it.config.getOrNull(SemanticsProperties.EditableText)?.text == list }
        type(awaitNode("the name field") { it.tag() == "com.Name" }, "Pasted")
        click(awaitNode("Import") { it.tag() == "com.Import" })

        val lists = StubServer.state!!.wishlists.lists
        val created = awaitValue("the imported collection") { lists.values.firstOrNull { it.title == "Pasted" } }
        // Entries follow the line order, each quantity taken from its line's leading number:
        // Sheoldred 1, Liliana 2.
        assertEquals(listOf(243401L to 1, 248901L to 2), created.entries.map { it.productId to it.quantity })
    }
}
