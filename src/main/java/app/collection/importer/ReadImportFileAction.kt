/*
 * Reads the file whose URI the view model holds, tracks a submission event with an item estimate,
 * and passes the text to the view model's import. Type and size come from the file service, and
 * the content comes through the content resolver. An unreadable file records a FAILED result and
 * sets importDetails to an ApiError. Otherwise isImporting stays true for the import call and is
 * reset in finally. Failures that are not cancellations go to reportImportFailure.
 */
package app.collection.importer

import android.net.Uri
import analytics.events2.AnalyticsTracker
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.EntryFormatType
import analytics.events2.EstimatedItemsMetric
import analytics.events2.FileImportSubmitted
import analytics.events2.FileSizeKb
import analytics.events2.FileType
import analytics.events2.EventValue as Parameter
import analytics.events2.Screen
import app.cards.ImportFormat
import app.cards.ImportOutcome as ImportResult
import app.cards.TotalErrorDetails
import app.cards.TotalErrorType
import app.export2.FileExporter
import app.export2.ImportFileType
import java.io.InputStream
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import logging.Logger

class ReadImportFileAction(private val viewModel: ImportViewModel, private val replaceExisting: Boolean) {
   suspend operator fun invoke() {
      val startTime: Long = System.currentTimeMillis()
      var estimatedItems: Int = 0

      val uri: Uri = Uri.parse(viewModel.uriState.value)
      val fileService: FileExporter = viewModel.fileService
      val fileType: ImportFileType = fileService.getFileType(uri)
      val longFileSize: Long? = fileService.getFileSize(uri)
      // An unknown size counts as 0 bytes, so it is never treated as oversized and is reported as
      // 0 KB.
      val size: Long = longFileSize ?: 0L
      // For files at or over the size limit only the non-blank lines are counted and the body is
      // left empty.
      var oversizedLineCount: Int? = null
      // Null means either that openInputStream gave no stream or that reading threw. Both cases
      // take the failure branch below.
      val importBody: String? = try {
         val input: InputStream? = viewModel.context.contentResolver.openInputStream(uri)
         input?.use { stream ->
            stream.bufferedReader().use { reader ->
               if (size >= 10485760L) {
                  // Counting line by line keeps a large file from being held in memory as one
                  // string.
                  oversizedLineCount = reader.lineSequence().count { it.isNotBlank() }
                  ""
               } else {
                  reader.readText()
               }
            }
         }
      } catch (e: Exception) {
         Logger.errorLazy(e, { "Could not read import file $uri" }, 2)
         null
      }

      if (importBody == null) {
         val elapsed: Long = System.currentTimeMillis() - startTime
         viewModel.trackImportResult(ImportResult.FAILED, 0, 0, elapsed)
         // A file that cannot be read has no recognizable data.
         val details: TotalErrorDetails = TotalErrorDetails(TotalErrorType.NO_RECOGNIZABLE_DATA)
         viewModel.importDetails.update { ApiError(details) }
         viewModel.trackImportError(details)
      } else {
         // The non-blank lines of the file.
         val listCount: Int = oversizedLineCount ?: importBody.lines().count { it.isNotBlank() }
         // When replacing, the view model's errorCount is subtracted. For example, 12 non-blank
         // lines with errorCount 2 give 10.
         estimatedItems = if (replaceExisting) listCount - viewModel.errorCount else listCount
         // Ordinal 1, which maps to CSV below, counts one item fewer but never goes below 0, so 10
         // becomes 9 and 0 stays 0. Ordinal 2 always reports 0.
         when (fileType.ordinal) {
            0 -> {}
            1 -> if (--estimatedItems < 0) {
               estimatedItems = 0
            }
            2 -> estimatedItems = 0
            else -> throw NoWhenBranchMatchedException()
         }

         // The size is truncated to whole KB, so 2047 bytes report 1.
         val sizeKb: Int = (size / 1024L).toInt()
         val tracker: AnalyticsTracker = AnalyticsTrackerHolder.Instance
         val importFormat: ImportFormat = when (fileType.ordinal) {
            0 -> ImportFormat.CARD_PER_LINE
            1 -> ImportFormat.CSV
            2 -> ImportFormat.UNKNOWN
            else -> throw NoWhenBranchMatchedException()
         }
         val event = FileImportSubmitted.INSTANCE
         val parameters: List<Parameter> = listOf(Screen("ImportFile"), FileType(fileType.extension), FileSizeKb(sizeKb), EntryFormatType(importFormat.value), EstimatedItemsMetric(estimatedItems))
         tracker.trackExperiment(event, parameters)

         try {
            viewModel.isImporting.update { true }
            // Files of 10 MB or more are not imported
            if (size >= 10485760L) {
               // The content was never read at this size, so the empty body is not imported.
               viewModel.showFileTooLarge(size)
            } else {
               viewModel.importContent(importBody, this.replaceExisting, startTime, estimatedItems)
            }
         } catch (e: Exception) {
            // A cancellation is rethrown here before logging. The finally block still resets
            // isImporting.
            coroutineContext.ensureActive()
            Logger.warningLazy(e, { "Import failed" }, 2)
            viewModel.reportImportFailure(e, startTime, estimatedItems)
         } finally {
            viewModel.isImporting.update { false }
         }
      }
   }
}
