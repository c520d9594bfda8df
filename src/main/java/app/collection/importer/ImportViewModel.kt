/*
 * Drives the screen that finishes a file import into either a new collection or an existing one,
 * depending on mode. The screen's state lives in flows: the picked uri, the shown error, the
 * category search query and the selected game category. An import click clears the old error and
 * runs the read action in a coroutine. importContent is the success path: it normalizes the
 * payload, imports it, records analytics and leaves the screen. reportImportFailure is the failure
 * path: it turns a parseable server error into importDetails or falls back to a generic retry
 * dialog.
 */
package app.collection.importer

import analytics.events2.AmbiguousMatchCountMetric
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.ErrorCountMetric
import analytics.events2.ErrorKind
import analytics.events2.FileImportCompletedEvent
import analytics.events2.FileImportErrorShown
import analytics.events2.FileImportStarted
import analytics.events2.FileImportValidated
import analytics.events2.FromScreen
import analytics.events2.IgnoreErrors
import analytics.events2.ImportDurationMs
import analytics.events2.InvalidFormatCount
import analytics.events2.InvalidQuantityCount
import analytics.events2.Screen
import analytics.events2.SuccessfullyImportedCount
import analytics.events2.SuccessfullyParsedItemCount
import analytics.events2.TopErrorCategory
import analytics.events2.UnknownCardCount
import analytics.events2.ValidationDurationMs
import analytics.events2.ValidationResult
import app.cards.ApiErrorDetails
import app.cards.CardErrorCode as CardErrorType
import app.cards.CardStatusMapper
import app.cards.ImportErrorParser
import app.cards.ImportOutcome as ParseOutcome
import app.cards.PartialErrorDetails
import app.cards.TotalErrorDetails
import app.collection3.CollectionsSource
import app.collection4.CatalogRepository
import app.collection4.CsvImportNormalizer
import app.export2.FileExporter
import app.flow2.collectWithTimeout
import io.ktor.client.plugins.ResponseException as ParseableException
import app.navigation.Marker
import app.navigation.ModalSheetPresenter
import app.screen.ScreenState
import app.screen.value
import app.util.fullErrorDialog
import categoryusage.CategoryUsageSource
import com.arkivanov.decompose.ComponentContext
import game.category.GameCategory
import game.category.gameCategorySelection
import java.lang.System.currentTimeMillis
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.lannotec.lannotec.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger

/**
 * Every collaborator comes in through the constructor. The mode decides the analytics source label
 * in init and which import call importContent makes.
 */
class ImportViewModel(
  componentContext: ComponentContext,
  val mode: FileImportSource,
  val gameCategorySource: CategoryUsageSource,
  val fileService: FileExporter,
  val collectionsSource: CollectionsSource,
  val importToExistingCollectionUseCase: CatalogRepository,
  val normalizeImportPayloadUseCase: CsvImportNormalizer,
  val importCollectionErrorParser: ImportErrorParser,
  val importErrorAnalyticsMapper: CardStatusMapper,
  val tcgAlertService: ModalSheetPresenter,
  val systemNavigation: Marker,
  ): ImportViewModelBase(componentContext) {

  /**
   * Starts as the uri the screen was opened with, and only onFileChange replaces it.
   */
  val uriState = MutableStateFlow(mode.uri)
  // The new collection's name and description fields (ImportMode only).
  val sourceIdProvider = ScreenState()
  val targetIdProvider = ScreenState()
  val searchQuery = MutableStateFlow("")
  val isImporting = MutableStateFlow(false)
  /**
   * The error the screen shows, or null for none. A new file, an import click or a dismissal
   * clears it; showFileTooLarge and reportImportFailure set it.
   */
  val importDetails = MutableStateFlow<ImportError?>(null)
  private val categories = gameCategorySource.activeCategoryFlow
  // The active game category the new collection is created in; no active game reads as the first one.
  val selectedCategory = categories.map { id -> id?.let(GameCategory::fromId) ?: GameCategory.entries.first() }
  // The game category sheet's list: the games whose name holds the search query.
  val categorySearch = gameCategorySelection(selectedCategory, searchQuery, resources)
  /**
   * Read from resources once, when the view model is built.
   */
  val title: String = context.getString(R.string.finish_import)
  /**
   * Taken when the view model is built, so the completion event's ImportDurationMs covers the
   * whole time on the screen, not just the import call.
   */
  private val startTime = currentTimeMillis()
  // Number of items rejected by the last validation
  var errorCount = 0

  init {
    // FileImportSource is not sealed, so any mode other than ImportToCollectionMode is labelled as
    // opened from the collections list.
    AnalyticsTrackerHolder.Instance.trackExperiment(FileImportStarted.INSTANCE, listOf(
      Screen("ImportFile"),
      FromScreen(
        when (mode) {
          is ImportToCollectionMode -> "Collection Products"
          else -> "MyCollections"
        }
      )
    ))
  }

  /** The picked file's display name, from the document's uri. */
  fun fileName(uri: String): String =
    if (uri.isBlank()) "" else fileService.getFileName(android.net.Uri.parse(uri)) ?: uri.substringAfterLast('/')

  fun onFileChange(uri: String) {
    // A new file clears the error of the previous one.
    uriState.update { uri }
    importDetails.update { null }
  }

  /**
   * The import button's rule: a picked file, and for a new collection a non-blank name of at most 24
   * characters and a description of at most 90 (a whitespace-only description still counts).
   */
  fun isImportValid(uri: String, title: String, description: String): Boolean =
    uri.isNotBlank() && (mode !is ImportMode ||
      (title.isNotBlank() && title.codePointCount(0, title.length) <= 24 && description.codePointCount(0, description.length) <= 90))

  fun onImportClick(ignoreErrors: Boolean) {
    // Clearing first hides the previous attempt's error before the new one starts.
    importDetails.update { null }
    // The read runs in a new coroutine, so the click handler returns at once.
    launch { ReadImportFileAction(this, ignoreErrors)() }
  }

  fun onGameCategorySelected(category: GameCategory) {
    launch { ResetImportAction(this, category)() }
  }

  fun onGameCategorySearchQuery(query: String) = searchQuery.update { query }

  fun onErrorModalDismiss() = importDetails.update { null }

  /** Shares the error lines as the text file import_errors (ExportErrorsAction). */
  fun onExportErrorsClick() {
    launch { ExportErrorsAction(this)() }
  }

  fun onBackClick() = goBack()

  private fun finishImport() = goBack()

  fun showFileTooLarge(fileSizeBytes: Long) {
    Logger.warning { "File rejected: size=$fileSizeBytes bytes" }
    // The size travels inside the error, so the screen can show it.
    importDetails.update { FileTooLarge(fileSizeBytes) }
  }

  suspend fun reportImportFailure(e: Exception, operationStart: Long, totalEntries: Int) {
    // Measured from the caller's start time before any parsing, so parsing the error body is not
    // counted.
    val operationDuration = currentTimeMillis() - operationStart

    // Only a ktor ResponseException reaches the parser. Any other exception, or a null result from
    // the parser, falls through to the generic dialog.
    val errorDetails = when (e) {
      is ParseableException -> importCollectionErrorParser.toErrorDetails(e)
      else -> null
    }

    if (errorDetails != null) {
      errorCount = errorDetails.errorLines.size
      // With 50 entries and 3 error lines, a partial result records PARTIAL with 47 parsed. Any
      // other result records FAILED with 0 parsed, whatever the error count.
      val (outcome, successful) = when (errorDetails) {
        is PartialErrorDetails -> ParseOutcome.PARTIAL to (totalEntries - errorCount)
        else -> ParseOutcome.FAILED to 0
      }
      trackImportResult(outcome, successful, errorCount, operationDuration)
      importDetails.update { ApiError(errorDetails) }
      trackImportError(errorDetails)
    } else {
      // The dialog's action retries with ignoreErrors false. On this path errorCount keeps its
      // earlier value.
      tcgAlertService.showModal(fullErrorDialog(resources, { onImportClick(false) }))
    }
  }

  suspend fun importContent(payload: String, ignoreErrors: Boolean, operationStart: Long, totalEntries: Int) {
    // Both import paths get the normalized payload, never the raw file text.
    val normalizedPayload = normalizeImportPayloadUseCase.normalize(payload)
    when (mode) {
      is ImportMode -> performImport(normalizedPayload, ignoreErrors)
      is ImportToCollectionMode -> {
        val collectionId = mode.collectionId
        Logger.info { "importToExistingCollectionUseCase vm collectionId: $collectionId normalizedPayload: $normalizedPayload" }
        importToExistingCollectionUseCase.loadCatalog(collectionId, normalizedPayload, ignoreErrors)
      }
    }
    // This is reached only when the import call returns. An exception skips the success events,
    // the errorCount reset and the back navigation.
    val operationDuration = currentTimeMillis() - operationStart
    trackImportResult(ParseOutcome.SUCCESS, totalEntries, 0, operationDuration)
    errorCount = 0
    // For a screen opened at 0 ms, an import started at 30000 and a return at 32000, the
    // validation event gets 2000 and the completion event gets 32000.
    val duration = currentTimeMillis() - startTime
    AnalyticsTrackerHolder.Instance.trackExperiment(FileImportCompletedEvent.INSTANCE, listOf(
      Screen("ImportFile"),
      SuccessfullyImportedCount(totalEntries),
      IgnoreErrors(ignoreErrors),
      ImportDurationMs(duration)
    ))
    // Leaving the screen is the last step, after both events are recorded.
    finishImport()
  }

  private suspend fun performImport(payload: String, ignoreErrors: Boolean) {
    val collectionId = sourceIdProvider.value
    val catalogId = targetIdProvider.value
    // The game category is read from the selectedCategory flow through collectWithTimeout, so a
    // user who has no active game still gets the first category.
    val category = collectWithTimeout(selectedCategory)

    Logger.info { "collectionId: $collectionId, catalogId: $catalogId, payload: $payload" }

    // A blank second field is sent as null rather than as an empty string.
    collectionsSource.importCollection(
      collectionId,
      payload,
      catalogId.ifBlank { null },
      category,
      ignoreErrors
    )
  }

  fun trackImportError(errorDetails: ApiErrorDetails) {
    // The error count here comes from the mapper's countItems, not from errorLines.size as in
    // reportImportFailure.
    val itemCount = importErrorAnalyticsMapper.countItems(errorDetails)
    // The kind switch has no else branch, so every ApiErrorDetails is either partial or total.
    // Each of the four count fields sums the amounts of one error status.
    AnalyticsTrackerHolder.Instance.trackExperiment(FileImportErrorShown.INSTANCE, listOf(
      Screen("ImportFile"),
      ErrorCountMetric(itemCount),
      ErrorKind(
        when (errorDetails) {
          is PartialErrorDetails -> "partial"
          is TotalErrorDetails -> "total"
        }
      ),
      TopErrorCategory(importErrorAnalyticsMapper.getStatusLabel(errorDetails)),
      InvalidFormatCount(CardStatusMapper.sumAmountByStatus(errorDetails, CardErrorType.INVALID_FORMAT)),
      UnknownCardCount(CardStatusMapper.sumAmountByStatus(errorDetails, CardErrorType.UNKNOWN_CARD)),
      AmbiguousMatchCountMetric(CardStatusMapper.sumAmountByStatus(errorDetails, CardErrorType.AMBIGUOUS_MATCH)),
      InvalidQuantityCount(CardStatusMapper.sumAmountByStatus(errorDetails, CardErrorType.INVALID_QUANTITY)),
    ))
  }

  /**
   * importContent calls this with SUCCESS and all entries. reportImportFailure calls it with
   * PARTIAL or FAILED and the number of error lines.
   */
  fun trackImportResult(outcome: ParseOutcome, successful: Int, failed: Int, durationMs: Long) {
    AnalyticsTrackerHolder.Instance.trackExperiment(FileImportValidated.INSTANCE, listOf(
      Screen("ImportFile"),
      ValidationResult(outcome.value),
      SuccessfullyParsedItemCount(successful),
      ErrorCountMetric(failed),
      ValidationDurationMs(durationMs)
    ))
  }

}
