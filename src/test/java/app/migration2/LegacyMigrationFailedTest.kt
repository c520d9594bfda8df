package app.migration2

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
import app.webview.JsBridge
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File
import java.time.Duration

/** A legacy database that can't be read: the collection list and the account tab show the failed migration. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegacyMigrationFailedTest {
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

    private fun awaitNode(what: String, match: (SemanticsNode) -> Boolean): SemanticsNode = awaitValue(what) { nodes().firstOrNull(match) }

    /** Runs the app (main looper frames, a drawn window, real time for the server) until [found] gives a value, up to 15 s. */
    private fun <T : Any> awaitValue(what: String, found: () -> T?): T {
        repeat(150) {
            repeat(5) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            }
            decor.draw(Canvas(Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("No $what on the screen:\n" + nodes().joinToString("\n") { "${it.texts()} tag=${it.tag()}" })
    }

    private fun nodes() = roots.filter { it.view.isAttachedToWindow }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun click(node: SemanticsNode) = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
        .config[SemanticsActions.OnClick].action!!.invoke()

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)
}
