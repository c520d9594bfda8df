package app.permissions4

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.camera.CameraPermission
import app.flow2.collectWithTimeout
import app.navigation.CameraPermission2
import app.navigation.PushNewAction
import app.permissions.PermissionState
import dialogs.navigate
import app.permissions3.PermissionsSource
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import kotlinx.coroutines.runBlocking
import server.StubServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The camera permission screen, opened on Main, with the system dialog answered through Robolectric. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraPermissionTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() {
            System.setProperty("api.serverUrl", StubServer.start())
        }
        @JvmStatic @AfterClass fun stopServer() { StubServer.stop(); System.clearProperty("api.serverUrl") }
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * Main, then the camera permission screen as the scan screen opens it (ScanComponent.onNoCameraPermissionClick
     * pushes CameraPermission2).
     */
    private fun openPermissionScreen(): MainActivity {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(awaitNode(activity) { it.text() == "Skip" })
        awaitNode(activity) { it.text() == "Shop" && it.isSelected() }
        runBlocking { navigate(PushNewAction(CameraPermission2.INSTANCE)) }
        awaitNode(activity) { it.text() == "Camera permission deny" }
        return activity
    }

    /** Waits for the request the screen launched on opening, and answers it. */
    private fun answer(activity: MainActivity, result: Int) {
        val request = await { shadowOf(activity).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    private fun cameraState(): PermissionState = runBlocking {
        collectWithTimeout(GlobalContext.get().get<PermissionsSource>().observePermission(CameraPermission))
    }

    @Test
    fun grantedLeavesTheScreen() {
        val activity = openPermissionScreen()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        answer(activity, PackageManager.PERMISSION_GRANTED)
        // The screen pops back to Main, which was under it.
        await { if (nodes(activity).none { it.text() == "Camera permission deny" }) true else null }
        awaitNode(activity) { it.text() == "Shop" && it.isSelected() }
        assertEquals(PermissionState.Granted, cameraState())
    }

    @Test
    fun deniedStaysAndAllowOpensTheSettings() {
        val activity = openPermissionScreen()
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        answer(activity, PackageManager.PERMISSION_DENIED)
        assertEquals(PermissionState.Denied, cameraState())
        // Still asking; Allow now sends the user to the app's system settings.
        val application = shadowOf(activity.application)
        click(awaitNode(activity) { it.text() == "Camera permission allow" })
        // The system dialog's own start (the request) comes first among the started activities.
        val settings = await {
            generateSequence { application.nextStartedActivity }
                .firstOrNull { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        }
        assertEquals("package:" + activity.packageName, settings.dataString)
    }

    private fun click(node: SemanticsNode) =
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun SemanticsNode.isSelected() =
        generateSequence(this) { it.parent }.any { it.config.getOrNull(SemanticsProperties.Selected) == true }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** Lets the app run (the main looper and its background work) until [value] gives non-null, for up to 10 s. */
    private fun <T : Any> await(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came")
    }

    private fun awaitNode(activity: MainActivity, match: (SemanticsNode) -> Boolean): SemanticsNode =
        try {
            await { nodes(activity).firstOrNull(match) }
        } catch (e: AssertionError) {
            throw AssertionError("no such node; the screen shows " + nodes(activity).mapNotNull { it.text() })
        }

    private fun nodes(activity: MainActivity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun composeRoots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
