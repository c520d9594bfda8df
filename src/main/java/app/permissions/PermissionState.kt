/*
 * The states a permission can be read or requested in, from NotDetermined to DeniedAlways.
 */
package app.permissions

enum class PermissionState {
    NotDetermined,
    NotGranted,
    Granted,
    Denied,
    DeniedAlways,
}
