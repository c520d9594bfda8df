/*
 * Exports a list through the use case taken from the global Koin graph and checks what the share
 * sheet receives. The test signs a session in, finds the list's key through the repository, and
 * reads the expected entries and product names straight from the server's state. Before each
 * loadAndExport it edits the data stores that pick the output mode and the fields, so each export
 * reflects the settings written just before it. Each export starts one chooser activity, which
 * sharedIntent takes off Robolectric's queue; sharedCsv then reads the chooser's CSV file from the
 * cache directory.
 */
package app.collection.export

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import account.user.AuthenticationSource
import app.export.CsvOutputField
import app.export.TextOutputField
import app.collection3.ListId
import app.export.csvCell
import app.settings2.SettingsComponentSource
import app.settings2.settingsDataStore
import app.settings2.textOutputDataStore
import collection.service.WishlistRepository
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** A collection of alice's exported through the use case as Koin joins it, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class ExportCollectionTest : ScreenDriver() {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()

    /** The share sheet the app started last: the ACTION_SEND intent inside its chooser. */
    private fun sharedIntent(): Intent {
        // Runs the main looper's pending work so the chooser started by the export is queued
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so each export must be followed by
        // exactly one read.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated from API 33 on.
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.also { assertEquals(Intent.ACTION_SEND, it.action) }
    }

    private fun sharedCsv(): List<String> {
        @Suppress("DEPRECATION")
        val uri = sharedIntent().getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The FileProvider's file_cache path is cacheDir/file_cache (read directly: closing a content stream needs java.io opened to Robolectric).
        assertEquals("file_cache", uri.pathSegments[0])
        // Trailing newlines are cut before splitting, so a file ending in a line break gives no
        // empty last row: "h\nr\n" becomes [h, r].
        return java.io.File(app.cacheDir, "file_cache/" + uri.lastPathSegment).readText().trimEnd('\n').lines()
    }

    @Test
    fun collectionIsSharedAsCsvAndTextByTheOutputSettings() = runBlocking {
        koin.get<AuthenticationSource>().restoreSession("""{"authKey":"k-1","username":"alice","authTicket":"alice-ticket"}""")
        // The key comes through the repository, so the signed-in session must list Binder; first
        // throws if no list has that title.
        val key = koin.get<WishlistRepository>().getLists().lists.first { it.title == "Binder" }.id!!.value
        val binder = ListId(key)
        val entries = StubServer.state!!.wishlists.lists[key]!!.entries
        // Names keep the entries' order, which the zip at the end relies on.
        val names = entries.map { StubServer.state!!.catalog.products[it.productId]!!.name }
        val export = koin.get<ExportCollectionUseCase>()

        // Share output mode CSV: a CSV file with a header and a row per product, columns as CSV output settings say.
        app.settingsDataStore.edit { it[intPreferencesKey("app")] = 1 }
        export.loadAndExport(Collection2(binder), ExportFormat.CSV)
        val csv = sharedCsv()
        // Splitting the header on commas counts columns only while no header name holds a comma;
        // every field is expected to be on by default.
        assertEquals(CsvOutputField.entries.size, csv[0].split(",").size)
        assertTrue(csv[0], csv[0].startsWith("Name,Product ID,"))
        assertEquals(1 + entries.size, csv.size)
        // Names are compared in their escaped form, so a name containing a comma is matched with
        // its quotes.
        assertTrue(names.all { name -> csv.any { it.startsWith(csvCell(name) + ",") } })

        koin.get<SettingsComponentSource>().dataStore.edit { it[booleanPreferencesKey(CsvOutputField.NAME.key)] = false }
        export.loadAndExport(Collection2(binder), ExportFormat.CSV)
        val withoutName = sharedCsv()
        assertTrue(withoutName[0], withoutName[0].startsWith("Product ID,"))
        assertEquals(CsvOutputField.entries.size - 1, withoutName[0].split(",").size)
        assertEquals(1 + entries.size, withoutName.size)
        assertFalse(withoutName.any { row -> names.any { row.startsWith(csvCell(it)) } })
        println("CSV without Name:\n" + withoutName.joinToString("\n"))

        // Plain text: the share intent carries the text, each product line as text output settings say.
        app.settingsDataStore.edit { it[intPreferencesKey("app")] = 0 }
        // With the header summary off, the text holds product lines only, which is why its line
        // count equals the entry count.
        app.textOutputDataStore.edit { it[booleanPreferencesKey(TextOutputField.HEADER_SUMMARY.key)] = false }
        // The format argument stays CSV; the output mode stored just above is what makes this
        // export plain text.
        export.loadAndExport(Collection2(binder), ExportFormat.CSV)
        val text = sharedIntent().getStringExtra(Intent.EXTRA_TEXT)!!.trimEnd('\n').lines()
        println("Text:\n" + text.joinToString("\n"))
        assertEquals(entries.size, text.size)
        entries.zip(names).forEach { (entry, name) -> assertTrue(text.toString(), text.any { it.startsWith("${entry.quantity} $name") }) }
    }

    @Test
    fun csvCellsWithCommasQuotesOrLineBreaksAreQuoted() {
        assertEquals("Black Lotus", csvCell("Black Lotus"))
        assertEquals("\"Jace, the Mind Sculptor\"", csvCell("Jace, the Mind Sculptor"))
        assertEquals("\"The \"\"Ur\"\"-Dragon\"", csvCell("The \"Ur\"-Dragon"))
        // A line break alone forces quoting, just as a comma does.
        assertEquals("\"two\nlines\"", csvCell("two\nlines"))
        assertEquals("", csvCell(null))
    }
}
