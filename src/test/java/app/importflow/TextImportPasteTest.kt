package app.importflow

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lannotec.lannotec.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.time.Duration

/** Text import from the Collection tab with a list pasted from the clipboard: the stand-in server creates the collection. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextImportPasteTest : ScreenDriver() {
    companion object {
        // The add button offers "Import text" while the new import flow is off (after ScreenDriver starts the server).
        @JvmStatic @BeforeClass fun newImportFlowOff() { StubServer.setVariant("new_import_flow", "off") }
    }

    @Test
    fun aPastedListIsImported() {
        val activity = startSignedIn()
        decor = activity.window.decorView
        click(awaitNode("the Collection tab") { it.tag() == "com.Tab(mainTab=COLLECTION)" })
        click(awaitNode("the add button") { "Expand" in it.descriptions() })
        click(awaitNode("Import text") { it.tag() == "com.ImportText" })

        val list = "1 Sheoldred, the Apocalypse\n2 Liliana of the Veil"
        activity.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText(null, list))
        click(awaitNode("Paste") { it.tag() == "com.Paste" })
        awaitNode("the pasted list") { it.tag() == "com.TextList" && it.config.getOrNull(SemanticsProperties.EditableText)?.text == list }
        type(awaitNode("the name field") { it.tag() == "com.Name" }, "Pasted")
        click(awaitNode("Import") { it.tag() == "com.Import" })

        val lists = StubServer.state!!.wishlists.lists
        val created = awaitValue("the imported collection") { lists.values.firstOrNull { it.title == "Pasted" } }
        assertEquals(listOf(243401L to 1, 248901L to 2), created.entries.map { it.productId to it.quantity })
    }

    @Test
    fun aPartlyFailedListOffersImportAnywayOnceItsErrorShows() {
        val activity = startSignedIn()
        decor = activity.window.decorView
        click(awaitNode("the Collection tab") { it.tag() == "com.Tab(mainTab=COLLECTION)" })
        click(awaitNode("the add button") { "Expand" in it.descriptions() })
        click(awaitNode("Import text") { it.tag() == "com.ImportText" })
        type(awaitNode("the text field") { it.tag() == "com.TextList" }, "2 Liliana of the Veil\n1 Not A Real Card")
        type(awaitNode("the name field") { it.tag() == "com.Name" }, "Partly")
        click(awaitNode("Import") { it.tag() == "com.Import" })

        // Under the component's one-second wait on the app's clock: the failed line moves out because the
        // screen shows the partial error (onPartialErrorModalShown), not because the wait ran out.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            if (allNodes().any { it.text() == "Import anyway" }) return
            Thread.sleep(50)
        }
        fail("no Import anyway within 750 ms of app time")
    }
}
