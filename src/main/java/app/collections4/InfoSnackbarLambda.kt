/*
 * Suspend callable for a CollectionPickerComponent that writes a log entry, finishes the owner's
 * collection migration use case, then shows an INFO dialog carrying the collection import warning
 * title and text.
 */
package app.collections4

import app.compose.ErrorType
import dialogs.ErrorDialogs
import errors.ErrorLogger
import logging.Logger

class InfoSnackbarLambda(
    private val owner: CollectionPickerComponent
    ) {
    suspend operator fun invoke() {
        Logger.log(3, ErrorLogger(27))
        owner.collectionMigrationUseCase.finish()
        ErrorDialogs.show(owner, ErrorType.INFO, owner.context.getString(R.string.dialog_collection_import_warning_title), owner.context.getString(R.string.dialog_collection_import_warning), 24)
    }
}
