package app.permissions

/**
 * The outcome of one launched permission request, as the activity's result callback reads it.
 */
enum class PermissionRequestResult {
    GRANTED,
    DENIED,
    DENIED_ALWAYS,
    CANCELLED,
}
