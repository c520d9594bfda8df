package app.webview

import auth.SessionStore
import com.lannotec.lannotec.ScreenDriver
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Signing in through the web view's bridge against the stand-in server, and signing out with an empty ticket. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest : ScreenDriver() {
    @Test
    fun logInThroughTheWebViewShowsTheUserOnAccountAndAnEmptyTicketSignsOut() {
        val webView = logInThroughWebView()
        click(awaitNode("the Account tab") { it.tag() == "com.Tab(mainTab=ACCOUNT)" })
        awaitNode("alice's name") { it.tag() == "com.UserName" && it.texts() == listOf("alice") }

        // The sign-in page's web view left with its screen; the SHOP tab's page is a web view too.
        click(awaitNode("the Shop tab") { it.tag() == "com.Tab(mainTab=SHOP)" })
        val shopWebView = awaitValue("the Shop web view") { webView(decor)?.takeIf { it !== webView } }
        bridge(shopWebView).jsMessageHandler("{\"authKey\":\"\",\"username\":\"\",\"authTicket\":\"\"}")
        // Signing out takes the app back to Landing, with no ticket stored.
        awaitNode("Landing's Log in") { "Log in" in it.texts() }
        assertNull(GlobalContext.get().get<SessionStore>().getAuthTicket())
    }
}
