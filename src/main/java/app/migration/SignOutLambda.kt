/*
 * Has the SettingsComponent's sign-out notifier announce a sign-out, as a suspend call.
 */
package app.migration

suspend fun SettingsComponent.signOut() {
    signOutUseCase.notifySignedOut()
}
