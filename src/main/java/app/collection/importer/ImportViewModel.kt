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
import app.cards.CardErrorType
import app.cards.ErrorAnalyticsMapper
import app.cards.ImportErrorParser
import app.cards.ParseOutcome
import app.cards.PartialErrorDetails
import app.cards.TotalErrorDetails
import app.collection3.CollectionsSource
import app.collection4.CatalogUseCase
import app.collection4.EventMarker
import app.export2.FileService
import app.flowutil.awaitFirst
import app.lambdas2.ParseableException
import app.navigation.Marker
import app.navigation.SecondaryMarker
import app.state.ScreenState
import app.util.fullErrorDialog
import categoryusage.CategoryUsageSource
import com.arkivanov.decompose.ComponentContext
import game.category.DefaultCategories
import game.category.GameCategory
import java.lang.System.currentTimeMillis
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger

class ImportViewModel(
  componentContext: ComponentContext,
  val mode: FileImportSource,
  val gameCategorySource: CategoryUsageSource,
  val fileService: FileService,
  val collectionsSource: CollectionsSource,
  val importToExistingCollectionUseCase: CatalogUseCase,
  val normalizeImportPayloadUseCase: EventMarker,
  val importCollectionErrorParser: ImportErrorParser,
  val importErrorAnalyticsMapper: ErrorAnalyticsMapper,
  val tcgAlertService: SecondaryMarker,
  val systemNavigation: Marker,
  ): ImportViewModelBase(componentContext) {

  private val uriState = MutableStateFlow(mode.uri)
  private val sourceIdProvider = ScreenState<String>()
  private val targetIdProvider = ScreenState<String>()
  private val searchQuery = MutableStateFlow("")
  private val isImporting = MutableStateFlow(false)
  private val importDetails = MutableStateFlow<ImportError?>(null)
  private val categories = gameCategorySource.activeCategoryFlow
  private val title = context.getString(R.string.finish_import)
  /**
   * Captured once at construction and never reset, so every completion duration counts from here.
   */
  private val startTime = currentTimeMillis()
  // Number of items rejected by the last validation
  private var errorCount = 0

  init {
    // The when has no else branch, so a new FileImportSource subtype fails to compile until it
    // gets a label here.
    AnalyticsTrackerHolder.Instance.trackExperiment(FileImportStarted, listOf(
      Screen("ImportFile"),
      FromScreen(
        when (mode) {
          is ImportMode -> "MyCollections"
          is ImportToCollectionMode -> "Collection Products"
        }
      )
    ))

    addDestination(ImportSource::class, InitializingScreen(title), ::importFlowSupplier)
    addDestination(ImportFile::class, ImportFile(""), ::importFlowSupplier)
    addDestination(FormFields::class, FormFields(sourceIdProvider, targetIdProvider), ::importFlowSupplier)
    addDestination(ImportConfig::class, DefaultImportConfig, ::importFlowSupplier)
    // The first list holds four fixed categories in this order. The second holds every category
    // sorted by name.
    addDestination(GameCategorySearch::class, GameCategorySearch(DefaultCategories(
      listOf(GameCategory.MAGIC, GameCategory.POKEMON, GameCategory.POKEMON_JAPAN, GameCategory.YU_GI_OH).toImmutableList(),
      GameCategory.entries.sortedBy { it.name }.toImmutableList()
    )), ::importFlowSupplier)
    addDestination(LoadingState::class, LoadingState(false), ::importFlowSupplier)
    addDestination(CtaState::class, CtaState(false), ::importFlowSupplier)
    addDestination(ImportStatusHolder::class, DefaultImportStatus, ::importFlowSupplier)
  }

  /**
   * Only logs the size and sets the error state. No analytics event is sent for this case.
   */
  fun onFileTooLarge(fileSizeBytes: Long) {
    Logger.warning { "File rejected: size=$fileSizeBytes bytes" }
    importDetails.update { FileTooLarge(fileSizeBytes) }
  }

  /**
   * Handles a failed import. Only a ParseableException that the parser can turn into details gets
   * recorded and shown inline; anything else falls through to the generic dialog.
   */
  private suspend fun handleImportError(e: Exception, operationStart: Long, totalEntries: Int) {
    val operationDuration = currentTimeMillis() - operationStart

    val errorDetails = when (e) {
      is ParseableException -> importCollectionErrorParser.parse(e)
      else -> null
    }

    if (errorDetails != null) {
      // Example: 100 entries with 7 rejected items give PARTIAL with 93 successful. Any other
      // details type counts as FAILED with 0 successful.
      errorCount = errorDetails.items.size
      val (outcome, successful) = when (errorDetails) {
        is PartialErrorDetails -> ParseOutcome.PARTIAL to (totalEntries - errorCount)
        else -> ParseOutcome.FAILED to 0
      }
      // The validation result is tracked before the error state is published and before the error
      // event is sent.
      trackImportResult(outcome, successful, errorCount, operationDuration)
      importDetails.update { ApiError(errorDetails) }
      trackImportError(errorDetails)
    } else {
      // This path sends no analytics and leaves errorCount as it was. The dialog offers
      // onImportClick to retry.
      tcgAlertService.showModal(fullErrorDialog(context, ::onImportClick))
    }
  }

  /**
   * Everything after the import call runs only if that call returns without throwing, so success
   * is never tracked for a failed import.
   */
  private suspend fun importPayload(payload: String, ignoreErrors: Boolean, operationStart: Long, totalEntries: Int) {
    val normalizedPayload = normalizeImportPayloadUseCase.normalize(payload)
    when (mode) {
      is ImportMode -> performImport(normalizedPayload, ignoreErrors)
      is ImportToCollectionMode -> {
        val collectionId = mode.collectionId
        Logger.info { "importToExistingCollectionUseCase vm collectionId: $collectionId normalizedPayload: $normalizedPayload" }
        importToExistingCollectionUseCase.loadCatalog(collectionId, normalizedPayload, ignoreErrors)
      }
    }
    // Measured from this attempt's start, so it covers only the normalize and import work.
    val operationDuration = currentTimeMillis() - operationStart
    trackImportResult(ParseOutcome.SUCCESS, totalEntries, 0, operationDuration)
    // Cleared after a successful import so a later count does not carry over.
    errorCount = 0
    // Measured from view model creation, so it includes the time spent on earlier screens as well
    // as any failed attempts.
    val duration = currentTimeMillis() - startTime
    AnalyticsTrackerHolder.Instance.trackExperiment(FileImportCompletedEvent, listOf(
      Screen("ImportFile"),
      SuccessfullyImportedCount(totalEntries),
      IgnoreErrors(ignoreErrors),
      ImportDurationMs(duration)
    ))
    // Called last, so the completion events are already sent when the flow ends.
    finishImport()
  }

  private suspend fun performImport(payload: String, ignoreErrors: Boolean) {
    val collectionId = sourceIdProvider.currentId()
    val catalogId = targetIdProvider.currentId()
    // Suspends until the active category flow emits its first value.
    val category = categories.awaitFirst()

    Logger.info { "collectionId: $collectionId, catalogId: $catalogId, payload: $payload" }

    // A blank catalog id is passed as null rather than as an empty string.
    collectionsSource.createCollection(
      collectionId,
      payload,
      catalogId.ifBlank { null },
      category,
      ignoreErrors
    )
  }

  private fun trackImportError(errorDetails: ApiErrorDetails) {
    val itemCount = importErrorAnalyticsMapper.countItems(errorDetails)
    AnalyticsTrackerHolder.Instance.trackExperiment(FileImportErrorShown, listOf(
      Screen("ImportFile"),
      ErrorCountMetric(itemCount),
      ErrorKind(
        when (errorDetails) {
          is PartialErrorDetails -> "partial"
          is TotalErrorDetails -> "total"
        }
      ),
      TopErrorCategory(importErrorAnalyticsMapper.getStatusLabel(errorDetails)),
      InvalidFormatCount(importErrorAnalyticsMapper.sumAmountByStatus(errorDetails, CardErrorType.INVALID_FORMAT)),
      UnknownCardCount(importErrorAnalyticsMapper.sumAmountByStatus(errorDetails, CardErrorType.UNKNOWN_CARD)),
      AmbiguousMatchCountMetric(importErrorAnalyticsMapper.sumAmountByStatus(errorDetails, CardErrorType.AMBIGUOUS_MATCH)),
      InvalidQuantityCount(importErrorAnalyticsMapper.sumAmountByStatus(errorDetails, CardErrorType.INVALID_QUANTITY)),
    ))
  }

  private fun trackImportResult(outcome: ParseOutcome, successful: Int, failed: Int, durationMs: Long) {
    AnalyticsTrackerHolder.Instance.trackExperiment(FileImportValidated, listOf(
      Screen("ImportFile"),
      ValidationResult(outcome.value),
      SuccessfullyParsedItemCount(successful),
      ErrorCountMetric(failed),
      ValidationDurationMs(durationMs)
    ))
  }

}
