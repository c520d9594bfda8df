package app.permissions4

/**
 * The camera-permission prompt's actions; PermissionsComponent implements them.
 */
interface CameraPermissionListener {
    fun onAllowPermissionClick()

    fun onDismissPermissionClick()
}
