/*
 * Suspend action that runs the component's clear-share-settings use case, cast to
 * ClearShareSettingsExecutor.
 */
package app.collections4

import sharing.ClearShareSettingsExecutor

class LoadAction(private val viewModel: CollectionPickerComponent) : suspend () -> Unit {
    override suspend fun invoke() {
        (viewModel.clearShareSettingsUseCase as ClearShareSettingsExecutor).invoke()
    }
}
