package app.exceptions

import app.permissions.Permission

/**
 * The permission request came back without an answer (the system dialog was dismissed).
 */
class RequestCanceledException(
    val permission: Permission
) : Exception()
