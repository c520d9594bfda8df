/*
 * Records an allow tap on the camera permission primer, then reads the permission state once and
 * acts on it: it requests the permission if it was never decided or not granted, leaves the screen
 * if granted, and otherwise hands over to the launcher.
 */
package app.permissions4

import app.permissions.PermissionState
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CameraPermissionPrimerTapped
import analytics.events2.PrimerChoiceProperty
import logging.Logger
import app.flow2.collectWithTimeout

internal suspend fun PermissionsComponent.checkPermissionsState() {
    AnalyticsTrackerHolder.Instance.trackExperiment(
        CameraPermissionPrimerTapped.INSTANCE,
        listOf(PrimerChoiceProperty(true)),
    )
    when (collectWithTimeout(permissionsSource.observePermission(permissionSettings))) {
        PermissionState.NotDetermined, PermissionState.NotGranted -> {
            Logger.infoLazy(3) { "Camera permission requested" }
            started = true
            // A granted answer is caught by the component's setup observer waiting for Granted,
            // which then calls grantPermission.
            permissionsSource.requestPermission(permissionSettings)
        }

        PermissionState.Granted -> {
            Logger.infoLazy(3) { "Camera permission granted" }
            launch {
                grantPermission()
            }
        }

        PermissionState.Denied, PermissionState.DeniedAlways -> {
            Logger.infoLazy(3) { "Camera permission missing" }
            launcher.value.launch()
        }
    }
}
