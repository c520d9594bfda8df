package com.lannotec.lannotec

import account.user.AuthenticationSource
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.collection.sku.ProductSku
import app.navigation.NavigationDestination
import app.navigation.NavigationRouter2
import app.navigation.PushNewAction
import app.navigation.ScreenNavigator
import app.scan3.ScannedProduct
import app.settings.ScanListKey
import app.settings.ScanListRepositoryFactory
import app.settings.ScanningTabObject
import app.webview.JsBridge
import camera.CameraStandIn
import collection.service.LongIds
import com.lannotec.lannotec.scan.ScanScreenTags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Robolectric gives a frame that asks for the next one at once and moves the clock on with it, so while an
 * infinite animation runs (a progress indicator, the picker's bouncing tooltip) idleFor does not return and the
 * app's clock races ahead. As Compose's test rule does with its InfiniteAnimationPolicy, infinite animations hold
 * still while [hold] (a test, a ShowScreen run); [hold] false restores the default.
 */
@OptIn(InternalComposeUiApi::class)
fun holdInfiniteAnimations(hold: Boolean) = WindowRecomposerPolicy.setFactory(
    if (!hold) WindowRecomposerFactory.LifecycleAware else WindowRecomposerFactory {
        it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        })
    },
)

/** Pulls [node] down, as a finger does: from near its top, by half of [root]'s height in ten moves, a frame between each, then lifts. */
fun pullDown(root: View, node: SemanticsNode) {
    val x = node.boundsInWindow.center.x
    val y = node.boundsInWindow.top + 10f
    val down = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    for (i in 1..10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + i * root.height / 20f, 0))
    }
    root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + root.height / 2f, 0))
}

/**
 * What the app's tests share: the stand-in API server (stubs/server) on a free port, set as api.serverUrl
 * before Robolectric creates the app; the key store stand-in; alice signed in and MainActivity started; and
 * the nodes of its Compose roots, waited for while the app runs: [awaitNode] by a match in the unmerged trees,
 * topmost window first, for 10 s (the windows drawn with [drawWindows]); by what and a match in the merged
 * trees, [decor] drawn, for [valueRounds]; or by a match under a root view, drawn, for a number of rounds.
 */
abstract class ScreenDriver {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { System.setProperty("api.serverUrl", StubServer.start()) }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    /** Every Compose root (the dialogs' windows too) goes to [roots]; the stored user's encrypted storage gets its key store; infinite animations hold still. */
    @Before fun watchRoots() {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        AndroidKeyStoreStandIn.install()
        holdInfiniteAnimations(true)
    }

    /**
     * Stops the camera stand-in's feed and clears its image ([openScanList]) first. Last, runs what is due on the
     * main looper: Robolectric drops it before the next test of the class, and a dropped run of Compose's UI
     * dispatcher (one per JVM) would leave it waiting for good, so that the next test's screens never recompose.
     */
    @After open fun stopApp() {
        CameraStandIn.unbindAll()
        System.clearProperty(CameraStandIn.IMAGE_PROPERTY)
        ViewRootForTest.onViewCreatedCallback = null
        holdInfiniteAnimations(false)
        stopKoin()
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected val roots = mutableListOf<ViewRootForTest>()
    /** The window [settle] draws. */
    protected lateinit var decor: View

    /** Signs alice in, as the web sign-in's bridge message does. */
    protected fun signIn() = signInAs("alice")

    /** Signs [user] (alice, or bob, a seller) in, as the web sign-in's bridge message does. */
    protected fun signInAs(user: String) = runBlocking {
        GlobalContext.get().get<AuthenticationSource>()
            .restoreSession("""{"authKey":"k-1","username":"$user","authTicket":"$user-ticket"}""")
    }

    /** Signs [user] in and starts MainActivity. */
    protected fun startSignedIn(user: String = "alice"): MainActivity {
        signInAs(user)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Pushes [destination] on the app's stack, as a screen's click does. */
    protected fun push(destination: NavigationDestination) = CoroutineScope(Dispatchers.Main).launch {
        (GlobalContext.get().get<ScreenNavigator>() as NavigationRouter2).navigate(PushNewAction(destination))
    }

    /** A scan of [name] (product [id] in SKU [sku], Near Mint, Normal, English, of the set "Set") at the [market] price. */
    protected fun scanned(id: Long, sku: Long = id * 10, name: String = "Card $id", market: Double = 2.1) =
        ScannedProduct(LongIds(id), ProductSku(sku), "Near Mint", "Normal", "English", name, 1, Clock.System.now(), "Set", market, rarityName = null, categoryId = 1)

    /** The SCAN tab's list (or [key]'s), with [name] (product [id] in SKU [sku]) scanned twice into it. */
    protected fun scannedTwice(id: Long, sku: Long, name: String, key: ScanListKey = ScanningTabObject.INSTANCE) =
        GlobalContext.get().get<ScanListRepositoryFactory>().forKey(key).also { list ->
            val product = scanned(id, sku, name)
            runBlocking { list.add(product); list.add(product) }
        }

    /** Starts MainActivity into Landing ([decor] its window) and signs alice in through Log in's web view, as its bridge message does; gives that web view. */
    protected fun logInThroughWebView(): WebView {
        decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode("Log in") { "Log in" in it.texts() })
        return awaitValue("the web view") { webView(decor) }
            .also { bridge(it).jsMessageHandler("{\"authKey\":\"k-1\",\"username\":\"alice\",\"authTicket\":\"alice-ticket\"}") }
    }

    protected fun bridge(webView: WebView) = shadowOf(webView).getJavascriptInterface("JSBridge") as JsBridge

    /** The first attached web view in [view]'s hierarchy. */
    protected fun webView(view: View): WebView? = (view as? WebView)?.takeIf { it.isAttachedToWindow }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    protected fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

    protected fun longClick(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { SemanticsActions.OnLongClick in it.config }
            .config[SemanticsActions.OnLongClick].action!!.invoke()

    protected fun type(node: SemanticsNode, text: String) {
        node.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    protected fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)
    protected fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
    protected fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    protected fun SemanticsNode.descriptions() = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    protected fun SemanticsNode.description() = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
    /** Whether this node or one it lies in is selected (a tab). */
    protected fun SemanticsNode.isSelected() = generateSequence(this) { it.parent }.any { it.config.getOrNull(SemanticsProperties.Selected) == true }

    /** Lets the app run (the main looper and its background work) until [done], for up to [rounds] x 50 ms (10 s). */
    protected fun awaitTrue(rounds: Int = 200, done: () -> Boolean) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not met; the screen shows: " +
            allNodes().mapNotNull { n -> (n.text() ?: n.description())?.let { "$it [${n.tag()}]" } ?: n.tag() })
    }

    /** Whether [awaitNode] draws the windows each round: drawing lays a window out, as a device's frames do (a pager composes its page then). */
    protected open val drawWindows = false

    protected fun awaitNode(match: (SemanticsNode) -> Boolean): SemanticsNode {
        var found: SemanticsNode? = null
        awaitTrue { if (drawWindows) draw(); found = allNodes().firstOrNull(match); found != null }
        return found!!
    }

    private fun draw() = roots.filter { it.view.isAttachedToWindow }.map { it.view.rootView }.distinct().forEach { draw(it) }

    /** Draws [root]: drawing lays a window out, as a device's frames do. */
    protected fun draw(root: View) =
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))

    /** The nodes of the attached Compose roots, topmost window first. */
    protected fun allNodes() = roots.filter { it.view.isAttachedToWindow }.reversed().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    protected fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Runs the main looper for a few frames, then draws [decor] as ShowScreen's report does: Compose lays out a
     * change inside its view (such as the tab pager moving to the picked page) when the view is drawn, and
     * Robolectric's frames do not draw.
     */
    protected open fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        draw(decor)
    }

    /** How many rounds [awaitValue] waits: 150, some 15 s. */
    protected open val valueRounds = 150

    /** Lets the app run ([settle], and real time for the server) until [found] gives a value, for [valueRounds] rounds. */
    protected fun <T : Any> awaitValue(what: String, found: () -> T?): T {
        repeat(valueRounds) {
            settle()
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("No $what on the screen:\n" + nodes().joinToString("\n") { "${it.texts()} ${it.descriptions()} tag=${it.tag()}" })
    }

    /** The first node of the merged trees that [match]es, once the app has run into showing it (see [awaitValue]). */
    protected fun awaitNode(what: String, match: (SemanticsNode) -> Boolean) = awaitValue(what) { nodes().firstOrNull(match) }

    /** The nodes of the attached Compose roots' merged trees, the first root first. */
    protected fun nodes() = roots.filter { it.view.isAttachedToWindow }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    /** Runs the main looper for [millis] ms of app time and draws [root]. */
    protected fun settle(root: View, millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        draw(root)
    }

    /** Lets the app run until a node of [root]'s Compose views (unmerged) matches, [times] x 100 ms, [root] drawn each round. */
    protected fun awaitNode(root: View, times: Int = 200, match: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(times) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            draw(root)
            nodes(root).firstOrNull(match)?.let { return it }
            Thread.sleep(50)
        }
        val shown = nodes(root).mapNotNull { node -> listOfNotNull(node.text(), node.tag()).joinToString("/").takeIf { it.isNotEmpty() } }
        throw AssertionError("no matching node on the screen: $shown")
    }

    /**
     * With the camera granted and its stand-in pointed at [image], starts MainActivity and takes the steps ShowScreen
     * takes (each screen settles before the next click): Skip (a guest; with [signedIn] alice is signed in first and
     * Main opens), the SCAN tab, its camera, then the scan list sheet opened on its header. Gives the window.
     */
    protected fun openScanList(image: String, signedIn: Boolean = false): View {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        System.setProperty(CameraStandIn.IMAGE_PROPERTY, image)
        if (signedIn) signIn()
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        settle(root, 3000)
        if (!signedIn) click(awaitNode(root) { it.text() == "Skip" })
        settle(root, 1000)
        click(awaitNode(root) { it.text() == "Scan" })
        settle(root, 3000)
        awaitNode(root) { it.tag() == ScanScreenTags.CAMERA }
        click(awaitNode(root) { it.text()?.contains("Scanned items") == true })
        return root
    }

    /** Signs alice in and opens the import screen from the Collection tab's add button entry tagged [tag] (the new import flow off, so that it offers them); gives the activity. */
    protected fun openImport(tag: String): MainActivity {
        StubServer.setVariant("new_import_flow", "off")
        val activity = startSignedIn()
        decor = activity.window.decorView
        click(awaitNode("the Collection tab") { it.tag() == "com.Tab(mainTab=COLLECTION)" })
        click(awaitNode("the add button") { "Expand" in it.descriptions() })
        click(awaitNode(tag) { it.tag() == tag })
        return activity
    }

    /** Opens the import screen from "Import file" ([openImport]); with [lines], picks a file of them and imports it as "From file". */
    protected fun importFile(lines: String? = null) {
        val activity = openImport("com.ImportFile")
        if (lines == null) return

        // The picker's result: a list file of those lines.
        val file = File(activity.cacheDir, "list.txt")
        file.writeText(lines)
        val picker = awaitValue("the document picker") { shadowOf(activity).nextStartedActivityForResult }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        val name = awaitNode("the name field") { it.tag() == "com.Name" }
        name.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("From file"))
        click(awaitNode("Import") { it.tag() == "com.Import" && "Button import" in it.texts() && SemanticsProperties.Disabled !in it.config })
    }

    /** A camera frame with no card in it: an even dark grey, the size of the catalog's card images. */
    protected fun blankFrame(): File = File.createTempFile("no-card", ".png").apply {
        deleteOnExit()
        ImageIO.write(BufferedImage(240, 336, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().run { color = java.awt.Color(40, 40, 40); fillRect(0, 0, width, height); dispose() }
        }, "png", this)
    }

    protected fun nodes(root: View) = composeRoots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** The Compose views in [view]'s hierarchy. */
    protected fun composeRoots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList())
}
