package app.collection.importer

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import com.lannotec.lannotec.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A file import with an error line: "Export errors" shares the failed line as the text file import_errors,
 * Close dismisses the error, and the game search filters the games of the game category sheet.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FileImportErrorsTest : ScreenDriver() {
    @Test
    fun theErrorLineIsExportedThenDismissedAndTheGameSearchFiltersTheGames() {
        importFile("1 Sheoldred, the Apocalypse\n2 Nosuchcard Zzyzx\n")
        click(awaitNode("Export errors") { it.tag() == "com.ExportErrors" })

        // The share sheet's file: import_errors_{time}.txt in the FileProvider's file_cache.
        val app = RuntimeEnvironment.getApplication()
        val chooser = awaitValue("the share sheet") { shadowOf(app).nextStartedActivity }
        @Suppress("DEPRECATION")
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(uri.lastPathSegment!!, uri.lastPathSegment!!.startsWith("import_errors_"))
        assertEquals("2 Nosuchcard Zzyzx", File(app.cacheDir, "file_cache/" + uri.lastPathSegment).readText())

        click(awaitNode("Close") { "Close" in it.texts() })
        awaitTrue { allNodes().none { "2 Nosuchcard Zzyzx" in it.texts() } }

        click(awaitNode("Search by game") { "Search by game" in it.texts() })
        type(awaitNode("the game search") { SemanticsActions.SetText in it.config && it.tag() == null }, "japan")
        awaitTrue { nodes().filter { it.tag().orEmpty().startsWith("com.Root(id=") }.map { it.text() } == listOf("Pokémon Japan") }
    }
}
