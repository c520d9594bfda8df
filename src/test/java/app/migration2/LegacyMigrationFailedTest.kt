package app.migration2

import com.lannotec.lannotec.ScreenDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A legacy database that can't be read: the collection list and the account tab show the failed migration. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegacyMigrationFailedTest : ScreenDriver() {
    @Test
    fun unreadableLegacyDatabaseShowsTheFailedMigration() {
        File(RuntimeEnvironment.getApplication().filesDir, "userdata.sqlite").writeText("not a database")
        logInThroughWebView()
        click(awaitNode("the Collection tab") { it.tag() == "com.Tab(mainTab=COLLECTION)" })
        awaitNode("the failed migration's message") { "Your collection could not be moved." in it.texts() }
        awaitNode("its Retry") { "Retry" in it.texts() }

        click(awaitNode("the Account tab") { it.tag() == "com.Tab(mainTab=ACCOUNT)" })
        awaitNode("the account's retry migration") { "Account retry migration" in it.texts() }
    }
}
