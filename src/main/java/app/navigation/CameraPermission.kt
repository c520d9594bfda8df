/*
 * Navigation entry carrying the camera permission listener as its component.
 */
package app.navigation

import app.permissions4.CameraPermissionListener

data class CameraPermission(
    val component: CameraPermissionListener,
) : NavigationBase()
