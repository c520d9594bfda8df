/*
 * Logs a permission's new state through Logger, then passes the same pair to
 * trackPermissionStatus, in that order.
 */
package app.permissions3

import logging.Logger
import app.permissions.Permission
import app.permissions.PermissionState

internal suspend fun PermissionsRepository.loadCoroutine(
    permission: Permission,
    newState: PermissionState,
) {
    Logger.log(3, PermissionStateMessage(permission, newState))
    trackPermissionStatus(permission, newState)
}
