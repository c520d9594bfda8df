package app.importflow

import android.os.Looper
import com.lannotec.lannotec.ScreenDriver
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** A text import with a line the stand-in server doesn't know: the partial error shows and its failed line moves out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextImportPartialErrorTest : ScreenDriver() {
    @Test
    fun aPartlyFailedListOffersImportAnywayOnceItsErrorShows() {
        openImport("com.ImportText")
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
