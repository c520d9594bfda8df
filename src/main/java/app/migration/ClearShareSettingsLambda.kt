/*
 * Lets a SettingsComponent run its share-settings clearing use case as a suspend call.
 */
package app.migration

suspend fun SettingsComponent.clearShareSettings() {
    clearShareSettingsUseCase.execute()
}
