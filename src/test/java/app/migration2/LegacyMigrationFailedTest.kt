package app.migration2

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.webview.JsBridge
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.ScreenDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A legacy database that can't be read: the collection list and the account tab show the failed migration. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegacyMigrationFailedTest : ScreenDriver() {
    @Test
    fun unreadableLegacyDatabaseShowsTheFailedMigration() {
        File(RuntimeEnvironment.getApplication().filesDir, "userdata.sqlite").writeText("not a database")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        decor = activity.window.decorView
        click(awaitNode("Log in") { "Log in" in it.texts() })
        val webView = awaitValue("the web view") { webView(decor) }
        (shadowOf(webView).getJavascriptInterface("JSBridge") as JsBridge)
            .jsMessageHandler("{\"authKey\":\"k-1\",\"username\":\"alice\",\"authTicket\":\"alice-ticket\"}")
        click(awaitNode("the Collection tab") { it.tag() == "com.Tab(mainTab=COLLECTION)" })
        awaitNode("the failed migration's message") { "Your collection could not be moved." in it.texts() }
        awaitNode("its Retry") { "Retry" in it.texts() }

        click(awaitNode("the Account tab") { it.tag() == "com.Tab(mainTab=ACCOUNT)" })
        awaitNode("the account's retry migration") { "Account retry migration" in it.texts() }
    }

    private fun webView(view: View): WebView? = (view as? WebView)?.takeIf { it.isAttachedToWindow }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}
