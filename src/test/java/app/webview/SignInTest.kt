package app.webview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import auth.SessionStore
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.time.Duration

/** Signing in through the web view's bridge against the stand-in server, and signing out with an empty ticket. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    private val roots = mutableListOf<ViewRootForTest>()
    private lateinit var decor: View

    @Before fun setUp() {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        AndroidKeyStoreStandIn.install()
    }

    @After fun tearDown() {
        ViewRootForTest.onViewCreatedCallback = null
        stopKoin()
    }

    @Test
    fun logInThroughTheWebViewShowsTheUserOnAccountAndAnEmptyTicketSignsOut() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        decor = activity.window.decorView
        click(awaitNode("Log in") { "Log in" in it.texts() })
        val webView = awaitValue("the web view") { webView(decor) }
        bridge(webView).jsMessageHandler("{\"authKey\":\"k-1\",\"username\":\"alice\",\"authTicket\":\"alice-ticket\"}")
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

    private fun bridge(webView: WebView) = shadowOf(webView).getJavascriptInterface("JSBridge") as JsBridge

    private fun webView(view: View): WebView? = (view as? WebView)?.takeIf { it.isAttachedToWindow }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    /** The first node that [match]es, once the app has run into showing it (see [awaitValue]). */
    private fun awaitNode(what: String, match: (SemanticsNode) -> Boolean): SemanticsNode = awaitValue(what) { nodes().firstOrNull(match) }

    /**
     * Lets the app run until [found] gives a value, for up to 15 s: each round runs the main looper for a few
     * frames, as ShowScreen's steps do, and gives the background work (server, DataStore) real time.
     */
    private fun <T : Any> awaitValue(what: String, found: () -> T?): T {
        repeat(150) {
            settle()
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("No $what on the screen:\n" + nodes().joinToString("\n") { "${it.texts()} tag=${it.tag()}" })
    }

    /**
     * Runs the main looper for a few frames, then draws the window as ShowScreen's report does. Compose measures
     * and lays out a change inside its view (such as the tab pager moving to the picked page and composing it)
     * when the view is drawn; Robolectric's frames do not draw, so without this the picked page never shows.
     */
    private fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        decor.draw(Canvas(Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }

    private fun nodes() = roots.filter { it.view.isAttachedToWindow }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun click(node: SemanticsNode) = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
        .config[SemanticsActions.OnClick].action!!.invoke()

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)
}
