package account.user

/**
 * What the auth state says about the user: signed in as [AuthenticatedUser], or [AnonymousUser].
 */
sealed class AuthEvent
