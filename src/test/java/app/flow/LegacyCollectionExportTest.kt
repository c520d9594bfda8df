package app.flow

import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import com.lannotec.lannotec.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * "Download my data" on the Account tab's migration section writes the earlier version's lists, card by card
 * with their condition, language and variant from falcon.sqlite, to legacy_collections.csv in Downloads.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegacyCollectionExportTest : ScreenDriver() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun downloadMyDataWritesTheLegacyLists() {
        // 'Lost box, old' (its comma quoted in the file) holds a product the server does not know, so the migration fails and the section stays.
        SQLiteDatabase.openOrCreateDatabase(File(app.filesDir, "userdata.sqlite"), null).apply {
            execSQL("CREATE TABLE UserList(Id INTEGER PRIMARY KEY, Name TEXT, Created TEXT)")
            execSQL("CREATE TABLE UserListCard(Id INTEGER PRIMARY KEY, ListId INTEGER, SortOrder INTEGER, Quantity INTEGER, ProductConditionId INTEGER, ProductId INTEGER)")
            execSQL("INSERT INTO UserList VALUES (11, 'Old binder', '2019-05-01'), (12, 'Lost box, old', '2020-02-03')")
            execSQL("INSERT INTO UserListCard VALUES (1, 11, 0, 2, 7000001, 243401), (2, 11, 1, 1, 7000005, 198211), (3, 12, 0, 3, 7000046, 999999)")
            close()
        }
        SQLiteDatabase.openOrCreateDatabase(File(app.filesDir, "falcon.sqlite"), null).apply {
            execSQL("CREATE TABLE ProductCondition(Id INTEGER PRIMARY KEY, Name TEXT, Language TEXT, Variant TEXT)")
            execSQL("INSERT INTO ProductCondition VALUES (7000001, 'Near Mint', 'English', 'Normal'), (7000046, 'Played', 'Japanese', 'Foil')")
            close()
        }
        logInThroughWebView()
        click(awaitNode("the Account tab") { it.tag() == "com.Tab(mainTab=ACCOUNT)" })
        click(awaitNode("Download my data") { "Account download my data" in it.texts() })
        awaitNode("the export's message") { "Data Downloaded" in it.texts() }

        // Robolectric's media store keeps the Downloads entry as a file under the external storage.
        val file = Environment.getExternalStorageDirectory().walk().single { it.name.startsWith("legacy_collections") }
        println("LegacyCollectionExportTest: $file\n" + file.readText())
        assertEquals(
            listOf(
                "Collection Name,Created At,ProductID,Condition,Language,Variant,Quantity",
                "Old binder,2019-05-01,243401,Near Mint,English,Normal,2",
                "Old binder,2019-05-01,198211,,,,1",
                "\"Lost box, old\",2020-02-03,999999,Played,Japanese,Foil,3",
            ),
            file.readLines(),
        )
    }
}
