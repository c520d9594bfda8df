/*
 * Exports the errors of a failed import as plain text and passes the file to the system share
 * flow. It joins the current error lines, writes them to a file through the view model's file
 * service, and shares the returned URI. Any exception, unless the coroutine was cancelled, is
 * logged and shown as a FULL_ERROR modal.
 */
package app.collection.importer

import android.net.Uri
import app.compose.ButtonStyle
import app.compose.ModalType
import app.compose.TcgModalAction
import app.compose.TcgModalConfig
import app.navigation.shareFile
import app.settings2.OutputFormat
import com.lannotec.lannotec.R
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import logging.Logger

class ExportErrorsAction(private val viewModel: ImportViewModel) {
   suspend operator fun invoke() {
      try {
         val details = viewModel.importDetails.value
         // Only an ApiError carries errors to export. Any other state returns without
         // output.
         if (details !is ApiError) {
            return
         }

         val outputFormat: OutputFormat = OutputFormat.PLAIN_TEXT
         // Each error line's content goes on its own line, so lines "a" and "b" become "a\nb" with
         // no trailing newline.
         val errorText: String = details.details.errorLines.joinToString("\n") { it.content }
         val uri: Uri = viewModel.fileService.exportToFileUri(errorText, "import_errors", outputFormat)
         viewModel.systemNavigation.shareFile(uri, outputFormat)
      } catch (e: Exception) {
         // ensureActive throws if the coroutine was cancelled, so a cancellation propagates
         // instead of being logged and shown as an export failure.
         coroutineContext.ensureActive()
         Logger.errorLazy(e, { "Failed to export import errors" }, 2)
         val alertService = viewModel.tcgAlertService
         val resources = viewModel.resources
         // The retry button calls the view model's export-click handler, so a retry starts the
         // export again from the top.
         val onClick: () -> Unit = viewModel::onExportErrorsClick
         val title: String = resources.getString(R.string.export_errors_failed_title)
         val message: String = resources.getString(R.string.export_errors_failed_message)
         val buttonText: String = resources.getString(R.string.export_errors_retry)
         alertService.showModal(TcgModalConfig(ModalType.FULL_ERROR, title, message, primaryAction = TcgModalAction(buttonText, onClick, ButtonStyle.PRIMARY)))
      }
   }
}
