package app.permissions4

import app.permissions.PermissionState
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CameraPermissionPrimerTapped
import analytics.events2.PrimerChoiceProperty
import logging.Logger
import flow.collectWithTimeout

/**
 * Acts on the current permission state: requests it if not yet decided, grants it if allowed, or
 * falls back to the launcher if refused.
 */
internal suspend fun PermissionsComponent.checkPermissionsState() {
    // Records the primer tap with withinPrimer = true; syncPermissionFlag records the same
    // experiment with false.
    AnalyticsTrackerHolder.Instance.trackExperiment(
        experiment = CameraPermissionPrimerTapped,
        properties = listOf(
            PrimerChoiceProperty(
                withinPrimer = true
            )
        )
    )
    when (permissionsSource.observePermission(permissionSettings).collectWithTimeout()) {
        PermissionState.Undefined, PermissionState.Inactive -> {
            Logger.mask {
                CameraPermissionRequested()
            }
            // Set before requestPermission, so the flag is already true once the request is under
            // way.
            started = true
            permissionsSource.requestPermission(permissionSettings)
        }

        PermissionState.Granted -> {
            Logger.mask {
                CameraPermissionGranted()
            }
            launchCompletable {
                grantPermission()
            }
        }

        PermissionState.Denied, PermissionState.NeverAskAgain -> {
            Logger.mask {
                CameraPermissionMissing()
            }
            // Reading launcher.value creates the ServiceProvider on first use.
            launcher.value.launch()
        }
    }
}
