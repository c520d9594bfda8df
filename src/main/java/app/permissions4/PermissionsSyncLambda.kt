/*
 * Records a decline of the camera permission primer as a false choice in analytics, then calls
 * dismiss().
 */
package app.permissions4

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CameraPermissionPrimerTapped
import analytics.events2.PrimerChoiceProperty

internal fun PermissionsComponent.syncPermissionFlag() {
    AnalyticsTrackerHolder.Instance.trackExperiment(
        CameraPermissionPrimerTapped.INSTANCE,
        listOf(PrimerChoiceProperty(false)),
    )
    dismiss()
}
