/*
 * Bundles the alert service reference with Android resources for alert code.
 */
package app.services

import android.content.res.Resources
import app.navigation.SecondaryMarker

class AlertDependencies(
    val tcgAlertService: SecondaryMarker,
    val resources: Resources
)
