package app.permissions4

import app.camera.CameraPermission
import app.navigation.CameraPermission2
import app.navigation.PopWhile
import app.permissions.PermissionState
import dialogs.ErrorDialogs
import dialogs.navigate
import app.permissions3.PermissionsSource
import app.webview.EventTrackingObserver
import com.arkivanov.decompose.ComponentContext
import kotlinx.coroutines.flow.first

class PermissionsComponent(
    componentContext: ComponentContext,
    internal val permissionsSource: PermissionsSource
) : ErrorDialogs(componentContext), CameraPermissionListener {

    internal val permissionSettings = CameraPermission
    /**
     * SYNCHRONIZED ensures a single ServiceProvider is built even when first read from several
     * threads.
     */
    internal val launcher = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceProvider(this) }
    internal var started: Boolean = false

    init {
        componentContext.lifecycle.subscribe(EventTrackingObserver(8))
        // The permission check is started from init through setup, once per component instance.
        setup {
            checkPermissionsState()
        }
        // The answer to a request, or the state read when the app comes back from the settings:
        // once granted, this screen moves on.
        setup {
            permissionsSource.observePermission(permissionSettings).first { it == PermissionState.Granted }
            grantPermission()
        }
    }

    override fun onAllowPermissionClick() {
        launch { checkPermissionsState() }
    }

    override fun onDismissPermissionClick() = syncPermissionFlag()

    /** Leaves this screen for the one that opened it; a second call finds nothing to pop. */
    internal suspend fun grantPermission() {
        navigate(PopWhile { it is CameraPermission2 })
    }
}
