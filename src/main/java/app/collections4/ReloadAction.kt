/*
 * Suspend action that logs an ErrorLogger entry at level 3, then runs the collection migration use
 * case.
 */
package app.collections4

import logging.Logger
import messages.ErrorLogger

class ReloadAction(private val viewModel: CollectionPickerComponent) : suspend () -> Unit {
    override suspend fun invoke() {
        Logger.log(3, ErrorLogger(26))
        viewModel.collectionMigrationUseCase.run()
    }
}
