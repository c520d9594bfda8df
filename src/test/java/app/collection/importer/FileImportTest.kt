package app.collection.importer

import account.user.AuthenticationSource
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import java.io.File
import java.time.Duration

/**
 * Importing a file from the Collection tab: the add button's "Import file" opens the system's document picker,
 * whose result (a three-line file) the test gives back as the system would; the import screen sends it and the
 * stand-in server creates the collection.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FileImportTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
            // The add button offers "Import file" while the new import flow is off.
            StubServer.setVariant("new_import_flow", "off")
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
    fun aThreeLineFilePickedFromTheCollectionTabCreatesACollectionWithThoseProducts() {
        runBlocking {
            GlobalContext.get().get<AuthenticationSource>()
                .restoreSession("""{"authKey":"k-1","username":"alice","authTicket":"alice-ticket"}""")
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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

    private fun awaitNode(what: String, match: (SemanticsNode) -> Boolean): SemanticsNode = awaitValue(what) { nodes().firstOrNull(match) }

    /** Lets the app run (a few frames, drawn, and real time for the server) until [found] gives a value, for up to 15 s. */
    private fun <T : Any> awaitValue(what: String, found: () -> T?): T {
        repeat(150) {
            settle()
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("No $what on the screen:\n" + nodes().joinToString("\n") { "${it.texts()} ${it.descriptions()} tag=${it.tag()}" })
    }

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

    private fun SemanticsNode.descriptions() = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)
}
