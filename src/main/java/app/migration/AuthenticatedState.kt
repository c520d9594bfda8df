/*
 * Defines the authenticated AuthState variant, which carries only the user's name.
 */
package app.migration

data class Authenticated(val userName: String) : AuthState
