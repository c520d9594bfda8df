package app.collection.importer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.lannotec.lannotec.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File

/**
 * Importing a file from the Collection tab: the add button's "Import file" opens the system's document picker,
 * whose result (a three-line file) the test gives back as the system would; the import screen sends it and the
 * stand-in server creates the collection.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FileImportTest : ScreenDriver() {
    companion object {
        // The add button offers "Import file" while the new import flow is off (after ScreenDriver starts the server).
        @JvmStatic @BeforeClass fun newImportFlowOff() { StubServer.setVariant("new_import_flow", "off") }
    }

    @Test
    fun aThreeLineFilePickedFromTheCollectionTabCreatesACollectionWithThoseProducts() {
        val activity = startSignedIn()
        decor = activity.window.decorView
        click(awaitNode("the Collection tab") { it.tag() == "com.Tab(mainTab=COLLECTION)" })
        click(awaitNode("the add button") { "Expand" in it.descriptions() })
        click(awaitNode("Import file") { it.tag() == "com.ImportFile" })

        // The picker's result: a list file of three lines.
        val file = File(activity.cacheDir, "three.txt")
        file.writeText("1 Sheoldred, the Apocalypse\n2 Liliana of the Veil\n4 Delver of Secrets // Insectile Aberration\n")
        val picker = awaitValue("the document picker") { shadowOf(activity).nextStartedActivityForResult }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        val name = awaitNode("the name field") { it.tag() == "com.Name" }
        name.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("From file"))
        click(awaitNode("Import") { it.tag() == "com.Import" && "Button import" in it.texts() && SemanticsProperties.Disabled !in it.config })

        val lists = StubServer.state!!.wishlists.lists
        val created = awaitValue("the imported collection") { lists.values.firstOrNull { it.title == "From file" } }
        assertEquals(listOf(243401L to 1, 248901L to 2, 251004L to 4), created.entries.map { it.productId to it.quantity })
    }
}
