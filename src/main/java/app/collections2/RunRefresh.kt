/*
 * Runs the clear-share-settings use case, with no other work.
 */
package app.collections2

internal suspend fun CollectionViewModel.clearShareSettings() {
    clearShareSettingsUseCase.execute()
}
