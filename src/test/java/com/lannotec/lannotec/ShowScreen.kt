package com.lannotec.lannotec

import android.content.Intent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.webview.JsBridge
import camera.CameraStandIn
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric, takes the steps given in the system property `steps`, and after
 * the start and after each step prints what the screen shows (its views and, under each Compose
 * root, one line per semantics node) and saves it as target/screen-N.png (N = the step, 0 = the start):
 *
 *     mvn test -Dtest=ShowScreen -Dsteps='click:Log in;type:Email=me@x.com;back;wait:500;click:tag=ok'
 *
 * Steps are separated by `;`:
 * - `click:TARGET` performs the click action of the node TARGET names (or of its nearest clickable parent);
 * - `type:TARGET=TEXT` focuses the text field TARGET names (by its label or test tag) and sets its text;
 * - `back` presses back through the activity's onBackPressedDispatcher;
 * - `wait:MS` lets MS milliseconds pass, on the main looper and in real time, the windows drawn each 50 ms (`wait` alone runs what is due now);
 * - `permission:allow` or `permission:deny` answers the system's dialog for the app's last permission request;
 * - `bridge:MESSAGE` hands the JS bridge of the shown web view the message its page would send;
 * - `camera:PATH` sets camera.image: the camera stand-in's next frames come from the image at PATH.
 * TARGET is `tag=TAG` for a test tag, else a text, content description or test tag: an exact match
 * first, else a part of a text (ignoring case); windows on top (dialogs) are searched first. Every step
 * ends by running the main looper for a few frames. A step that finds no node fails the run.
 *
 * A node's line: `#id (x,y wxh)`, its role, texts in quotes, `field="..."` (a text field's content),
 * `desc=` (content description), `tag=`, `click`/`input` (its actions), and its state.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowScreen {
    private val roots = mutableListOf<ViewRootForTest>()
    private lateinit var activity: ComponentActivity
    private val looper get() = shadowOf(Looper.getMainLooper())

    companion object {
        // The stand-in API server (stubs/server) on a free port, set as api.serverUrl before Robolectric creates the app.
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
            // Before Robolectric creates the app: its start reads the stored user (encrypted storage).
            AndroidKeyStoreStandIn.install()
            // Under Robolectric, Firebase Sessions' background thread can fail (no binder); with no default
            // handler Crashlytics then ends the JVM. A run prints such an exception instead.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught on ${t.name}:"); e.printStackTrace() }
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    @Test
    fun show() {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        AndroidKeyStoreStandIn.install()
        holdInfiniteAnimations(true)
        try {
            // -Dlink=URL: the app starts from that link, as the system hands it to the activity the manifest's filter names.
            val link = System.getProperty("link")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).addCategory(Intent.CATEGORY_BROWSABLE) }
            if (link != null && RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)
                    ?.activityInfo?.name != MainActivity::class.java.name) throw AssertionError("No filter of the manifest takes ${link.data} to MainActivity")
            activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
            settle()
            report(0, "start")
            System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
                .forEachIndexed { i, step -> step(step); settle(); report(i + 1, step) }
        } finally {
            holdInfiniteAnimations(false)
            ViewRootForTest.onViewCreatedCallback = null
        }
    }

    private fun step(step: String) {
        val arg = step.substringAfter(':', "")
        when (step.substringBefore(':').trim()) {
            "click" -> find(arg.trim(), SemanticsActions.OnClick, step).config[SemanticsActions.OnClick].action!!()
            "longclick" -> find(arg.trim(), SemanticsActions.OnLongClick, step).config[SemanticsActions.OnLongClick].action!!()
            "type" -> {
                val rest = arg.trimStart().removePrefix("tag=")
                val target = arg.trimStart().removeSuffix(rest) + rest.substringBefore('=').trim()
                val text = rest.substringAfter('=', "")
                find(target, SemanticsActions.SetText, step).config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
                settle()
                find(target, SemanticsActions.SetText, step).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
            }
            "back" -> activity.onBackPressedDispatcher.onBackPressed()
            // The main looper's clock and real time both pass, so background work (the network) can land. The windows are drawn
            // each round, as a device's frames do: Compose lays a newly shown page out (and so starts it, e.g. the camera) when drawn.
            "wait" -> repeat((arg.ifBlank { "0" }.trim().toLong() / 50).toInt()) {
                looper.idleFor(Duration.ofMillis(50))
                windows().forEach { it.draw(Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))) }
                Thread.sleep(50)
            }
            "permission" -> {
                val request = shadowOf(activity).lastRequestedPermission ?: throw AssertionError("Step '$step': the app asked for no permission")
                val allow = arg.trim() == "allow"
                if (allow) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
                val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
            }
            "bridge" -> {
                val webView = windows().flatMap { views(it) }.filterIsInstance<WebView>().lastOrNull()
                    ?: throw AssertionError("Step '$step': no web view on the screen")
                (shadowOf(webView).getJavascriptInterface("JSBridge") as JsBridge).jsMessageHandler(arg)
            }
            "camera" -> System.setProperty(CameraStandIn.IMAGE_PROPERTY, arg.trim())
            // The document picker the app opened returns the file at PATH, as the system gives a picked file.
            "pick" -> {
                val request = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("Step '$step': the app opened no picker")
                shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK,
                    android.content.Intent().setData(android.net.Uri.fromFile(File(arg.trim()).absoluteFile)))
            }
            // The clipboard holds TEXT, as when the user has copied it.
            "clip" -> activity.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText(null, arg))
            else -> throw AssertionError("Unknown step '$step' (steps: click:TARGET, longclick:TARGET, type:TARGET=TEXT, back, wait:MS, permission:allow|deny, bridge:MESSAGE, camera:PATH, pick:PATH, clip:TEXT)")
        }
    }

    /** Runs what is due on the main looper, then a few frames (recomposition, layout, short animations). */
    private fun settle() = repeat(5) { looper.idle(); looper.idleFor(Duration.ofMillis(16)) }

    private fun composeRoots() = roots.filter { it.view.isAttachedToWindow }
    private fun windows() = (listOf(activity.window.decorView) + composeRoots().map { it.view.rootView }).distinct()

    /** The node TARGET names that has [action], or its nearest parent that has it; topmost window first. */
    private fun find(target: String, action: SemanticsPropertyKey<*>, step: String): SemanticsNode {
        val nodes = composeRoots().reversed().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
        val tag = if (target.startsWith("tag=")) target.removePrefix("tag=") else null
        val hits = if (tag != null) nodes.filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        else nodes.filter { target in texts(it) || it.config.getOrNull(SemanticsProperties.TestTag) == target }
            .ifEmpty { nodes.filter { node -> texts(node).any { it.contains(target, ignoreCase = true) } } }
        return hits.firstNotNullOfOrNull { hit -> generateSequence(hit) { it.parent }.firstOrNull { action in it.config } }
            ?: throw AssertionError("Step '$step': no node '$target' with action ${action.name}. The screen shows:\n${screen()}")
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun report(n: Int, step: String) {
        println("=== Screen $n ($step) ===")
        print(screen())
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (window in windows()) {
            val lp = window.layoutParams as WindowManager.LayoutParams
            val at = Rect()
            if (window !== decor) { // dialogs and popups: where the window manager puts them, over a dim
                if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
                Gravity.apply(lp.gravity, window.width, window.height, Rect(0, 0, decor.width, decor.height), lp.x, lp.y, at)
            }
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        File("target/screen-$n.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen-$n.png")
    }

    private fun screen() = buildString { windows().forEach { printView(it, "") } }

    private fun StringBuilder.printView(view: View, indent: String) {
        appendLine("$indent${view.javaClass.simpleName} ${view.width}x${view.height}")
        if (view is ViewRootForTest) printNode(view.semanticsOwner.rootSemanticsNode, "$indent  ")
        if (view is ViewGroup) for (i in 0 until view.childCount) printView(view.getChildAt(i), "$indent  ")
    }

    /** One line per node that shows or does something; nodes with nothing to say are left out. */
    private fun StringBuilder.printNode(node: SemanticsNode, indent: String) {
        val c = node.config
        val parts = listOfNotNull(
            c.getOrNull(SemanticsProperties.Role)?.toString(),
            c.getOrNull(SemanticsProperties.Text)?.takeIf { it.isNotEmpty() }?.joinToString(" ") { "\"$it\"" },
            c.getOrNull(SemanticsProperties.EditableText)?.let { "field=\"$it\"" },
            c.getOrNull(SemanticsProperties.ContentDescription)?.let { d -> "desc=" + d.joinToString(" ") { "\"$it\"" } },
            c.getOrNull(SemanticsProperties.StateDescription)?.let { "state=\"$it\"" },
            c.getOrNull(SemanticsProperties.ToggleableState)?.let { "toggle=${it.name.lowercase()}" },
            c.getOrNull(SemanticsProperties.TestTag)?.let { "tag=$it" },
            "click".takeIf { SemanticsActions.OnClick in c },
            "input".takeIf { SemanticsActions.SetText in c },
            "scrolls".takeIf { SemanticsProperties.VerticalScrollAxisRange in c || SemanticsProperties.HorizontalScrollAxisRange in c },
            "focused".takeIf { c.getOrNull(SemanticsProperties.Focused) == true },
            "selected".takeIf { c.getOrNull(SemanticsProperties.Selected) == true },
            "disabled".takeIf { SemanticsProperties.Disabled in c },
            "heading".takeIf { SemanticsProperties.Heading in c },
            "dialog".takeIf { SemanticsProperties.IsDialog in c },
        )
        val shown = parts.isNotEmpty()
        if (shown) {
            val b = node.boundsInRoot
            appendLine("$indent#${node.id} (${b.left.toInt()},${b.top.toInt()} ${b.width.toInt()}x${b.height.toInt()}) ${parts.joinToString(" ")}")
        }
        node.children.forEach { printNode(it, if (shown) "$indent  " else indent) }
    }
}
