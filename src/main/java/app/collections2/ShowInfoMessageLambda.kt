/*
 * When invoked, logs, finishes the view model's collection migration use case, and then shows an
 * info-type dialog through ErrorDialogs, with title and message resolved from the view model's
 * context.
 */
package app.collections2

import logging.Logger
import app.compose.ErrorType
import dialogs.ErrorDialogs
import com.lannotec.lannotec.R

internal class ShowInfoMessageLambda(private val viewModel: CollectionViewModel) :
    suspend () -> Unit {


    override suspend fun invoke() {
        Logger.info { "Showing 'no more menus' info dialog" }
        viewModel.collectionMigrationUseCase.finish()
        ErrorDialogs.show(
            viewModel,
            type = ErrorType.INFO,
            title = viewModel.context.getString(R.string.importer_error_dialog_finish_title),
            message = viewModel.context.getString(R.string.importer_error_dialog_finish_message)
        )
    }
}
