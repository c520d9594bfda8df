package app.permissions4

import dialogs.ErrorDialogs
import app.permissions3.PermissionsSource
import app.webview.EventTrackingObserver
import com.arkivanov.decompose.ComponentContext

class PermissionsComponent(
    componentContext: ComponentContext,
    internal val permissionsSource: PermissionsSource
) : ErrorDialogs(componentContext) {

    internal val permissionSettings = DefaultSettings
    /**
     * SYNCHRONIZED ensures a single ServiceProvider is built even when first read from several
     * threads.
     */
    internal val launcher = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceProvider(this) }
    internal var started: Boolean = false

    init {
        componentContext.lifecycle.subscribe(
            observer = EventTrackingObserver(
                lifecycle = componentContext.lifecycle,
                componentBase = this
            )
        )
        // The permission check is started from init through setup, once per component instance.
        setup {
            checkPermissionsState()
        }
    }
}
