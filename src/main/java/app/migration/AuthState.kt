package app.migration

/**
 * Auth state shown on the account screen, e.g. [Authenticated] with the user's name.
 */
interface AuthState
