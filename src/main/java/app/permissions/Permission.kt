package app.permissions

/**
 * A runtime permission the app can ask for, such as the camera or notifications.
 */
interface Permission
