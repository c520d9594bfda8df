package app.permissions4

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import app.camera.CameraPermission
import app.flow2.collectWithTimeout
import app.navigation.CameraPermission2
import app.navigation.PushNewAction
import app.permissions.PermissionState
import dialogs.navigate
import app.permissions3.PermissionsSource
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.ScreenDriver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The camera permission screen, opened on Main, with the system dialog answered through Robolectric. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraPermissionTest : ScreenDriver() {
    /**
     * Main, then the camera permission screen as the scan screen opens it (ScanComponent.onNoCameraPermissionClick
     * pushes CameraPermission2).
     */
    private fun openPermissionScreen(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        decor = activity.window.decorView
        click(awaitNode(decor) { it.text() == "Skip" })
        awaitNode(decor) { it.text() == "Shop" && it.isSelected() }
        runBlocking { navigate(PushNewAction(CameraPermission2.INSTANCE)) }
        awaitNode(decor) { it.text() == "Camera permission deny" }
        return activity
    }

    /** Waits for the request the screen launched on opening, and answers it. */
    private fun answer(activity: MainActivity, result: Int) {
        val request = awaitValue("the permission request") { shadowOf(activity).lastRequestedPermission }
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
        awaitTrue { nodes(decor).none { it.text() == "Camera permission deny" } }
        awaitNode(decor) { it.text() == "Shop" && it.isSelected() }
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
        click(awaitNode(decor) { it.text() == "Camera permission allow" })
        // The system dialog's own start (the request) comes first among the started activities.
        val settings = awaitValue("the settings") {
            generateSequence { application.nextStartedActivity }
                .firstOrNull { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        }
        assertEquals("package:" + activity.packageName, settings.dataString)
    }
}
