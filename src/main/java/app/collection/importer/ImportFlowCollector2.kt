/*
 * One FlowCollector serves as the body of three flow transforms, picked by kind, and each converts
 * an upstream value before emitting it downstream. Kind 0 wraps entered text in a StateHolder for
 * the current collection. Kind 1 looks up the current collection's title in a loaded list. Any
 * other kind treats the value as a URI string, tracks a file-selected event and emits an
 * ImportFile. Kinds 0 and 1 cast mode to CollectionImportMode.
 */
package app.collection.importer

import analytics.events2.AnalyticsTracker
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.FileExtension
import analytics.events2.FileImportFileSelected
import analytics.events2.FileSizeKb
import analytics.events2.FileType
import analytics.events2.Parameter
import analytics.events2.Screen
import app.collection3.Collection2
import app.export2.FileExporter
import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector
import loadstate.ImportSource
import loadstate.ImportSourceFailure
import loadstate.ImportSourceLoaded
import loadstate.ImportSourceLoading

class ImportFlowCollector2(private val downstream: FlowCollector<Any?>, private val viewModel: ImportViewModel, private val kind: Int) : FlowCollector<Any?> {
   override suspend fun emit(value: Any?) {
      when (kind) {
         0 -> {
            val text = value as String
            // A blank input falls back to the view model's title
            downstream.emit(StateHolder((viewModel.mode as CollectionImportMode).collectionId, if (text.isBlank()) viewModel.title else text))
         }
         1 -> {
            val source = value as ImportSource
            // Loading and failure states carry no list, so nothing is emitted for them.
            val items = when (source) {
               is ImportSourceLoading, is ImportSourceFailure -> null
               is ImportSourceLoaded -> source.data
            } as List<*>?
            var title: String? = null
            if (items != null) {
               val iterator = items.iterator()

               while (iterator.hasNext()) {
                  val element = iterator.next()
                  // The first collection whose id matches the import mode wins.
                  if ((element as Collection2).collectionId == (viewModel.mode as CollectionImportMode).collectionId) {
                     title = element.title
                     break
                  }
               }
            }

            // If nothing matched, no title is emitted.
            if (title != null) {
               downstream.emit(title)
            }
         }
         else -> {
            val path = value as String
            val fileService = viewModel.fileService
            val uri: Uri = Uri.parse(path)
            val fileName: String? = (fileService as FileExporter).getFileName(uri)
            val fileUri: Uri = Uri.parse(path)
            // Only the analytics event depends on a non-blank URI, and the ImportFile below is
            // emitted either way.
            if (fileUri.toString().isNotBlank()) {
               val exporter = fileService as FileExporter
               val extension: String = exporter.getFileType(fileUri).extension
               val fileSize: Long? = exporter.getFileSize(fileUri)
               val tracker: AnalyticsTracker = AnalyticsTrackerHolder.Instance
               val event = FileImportFileSelected
               // An unknown size reports 0. Otherwise the size is truncated to whole KB, so 1536
               // bytes gives 1. The extension gets a leading dot, so "csv" becomes ".csv".
               val parameters: List<Parameter> = listOf(Screen("ImportFile"), FileType(extension), FileSizeKb(((fileSize ?: 0L) / 1024).toInt()), FileExtension("." + extension))
               tracker.trackExperiment(event, parameters)
            }

            // When the file name cannot be resolved, the raw path string is used instead.
            downstream.emit(ImportFile(fileName ?: path))
         }
      }
   }
}
