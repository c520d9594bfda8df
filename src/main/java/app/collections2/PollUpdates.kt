/*
 * Tells the sign-out use case that the user has signed out.
 */
package app.collections2

internal suspend fun CollectionViewModel.notifySignOut() {
    signOutUseCase.notifySignedOut()
}
