/*
 * Thrown with the denied Permission. It is open, so other exceptions can extend it.
 */
package app.permissions

open class PermissionDeniedException(
    val permission: Permission
) : Exception()
