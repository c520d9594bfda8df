/*
 * The notification permission; descriptor() maps it to a new NotificationPermissionChecker.
 */
package app.permissions2

import app.permissions.Permission

data object NotificationPermission : Permission
