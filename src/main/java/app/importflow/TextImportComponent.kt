/*
 * Imports a pasted text list of cards and reports each step to analytics. The input is normalized,
 * then sent one of two ways: to collectionsSource with the name, description and active game
 * category, or to the catalog repository with the collection id held by an ImportToCollection
 * mode. A successful call ends in goBack. A failed API call is parsed into partial or total error
 * details. On a partial failure the rejected lines move out of the editor into failedText, so the
 * next attempt sends the kept lines followed by the failed ones. Loading, error and input state
 * live in flows and ScreenState fields that the UI reads.
 */
package app.importflow

import android.content.ClipboardManager
import com.lannotec.lannotec.R
import dialogs.ErrorDialogs
import analytics.events2.AmbiguousMatchCountMetric
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.ErrorCountMetric
import analytics.events2.ErrorKind
import analytics.events2.FromScreen
import analytics.events2.IgnoreErrors
import analytics.events2.ImportDurationMs
import analytics.events2.InvalidFormatCount
import analytics.events2.InvalidQuantityCount
import analytics.events2.Screen
import analytics.events2.SuccessfullyImportedCount
import analytics.events2.SuccessfullyParsedItemCount
import analytics.events2.TextImportCompleted
import analytics.events2.TextImportErrorShown
import analytics.events2.TextImportStarted
import analytics.events2.TextImportValidated
import analytics.events2.TopErrorCategory
import analytics.events2.UnknownCardCount
import analytics.events2.ValidationDurationMs
import analytics.events2.ValidationResult
import app.cache.CollectionIdLogMessage
import app.cards.ApiErrorDetails
import app.cards.CardStatusMapper
import app.cards.ImportCollectionErrorLine as CollectionItem
import app.cards.CardErrorCode as ImportErrorCode
import app.cards.ImportErrorParser
import app.cards.ImportOutcome
import app.cards.PartialErrorDetails
import app.cards.TotalErrorDetails
import app.collection3.CollectionsSource
import app.collection4.CatalogRepository
import app.collection4.CsvImportNormalizer
import kotlinx.collections.immutable.toPersistentList
import app.flow2.collectWithTimeout
import app.flow2.createMutableSharedFlow
import io.ktor.client.plugins.ResponseException as ApiException
import app.navigation.ModalSheetPresenter
import app.util.fullErrorDialog
import categoryusage.CategoryUsageSource
import app.clipboard.ClipboardService
import com.arkivanov.decompose.ComponentContext
import kotlinx.coroutines.TimeoutCancellationException as CollectionUiState
import game.category.GameCategory
import game.category.SupportedGames
import kotlinx.collections.immutable.PersistentList as CollectionItemList
import kotlinx.coroutines.launch
import logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow as createMutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.map
import app.screen.ScreenState
import app.screen.set
import app.screen.value
import app.createimport.CollectionLogMessage
import kotlin.time.Duration.Companion.seconds

class TextImportComponent(
    componentContext: ComponentContext,
    val mode: TextImportMode,
    val gameCategorySource: CategoryUsageSource,
    private val collectionsSource: CollectionsSource,
    private val importToExistingCollectionUseCase: CatalogRepository,
    private val normalizeImportPayloadUseCase: CsvImportNormalizer,
    private val clipboardService: ClipboardService,
    private val importCollectionErrorParser: ImportErrorParser,
    private val importErrorAnalyticsMapper: CardStatusMapper,
    private val tcgAlertService: ModalSheetPresenter,
) : ErrorDialogs(componentContext) {
    val textInput = createMutableStateFlow("")
    val nameInput = ScreenState()
    val descriptionInput = ScreenState()
    val importTextInput = ScreenState()
    /**
     * publishFailedLines writes the same joined text of the rejected lines into both failedIds and
     * failedText. buildInputText appends failedText after the editor text.
     */
    val failedIds = createMutableStateFlow("")
    val failedText = createMutableStateFlow("")

    val isLoading = createMutableStateFlow(false)
    val importError = createMutableStateFlow(null as ApiErrorDetails?)
    private var importedCount = 0

    /**
     * retryPartialImport collects this with a one-second limit before it moves the failed lines.
     */
    internal val importMutex = createMutableSharedFlow<Unit>()

    /**
     * This is the saved category id, or null when none is saved. It is mapped to a GameCategory
     * for display and read once per import when a collection is created.
     */
    private val gameCategory = gameCategorySource.activeCategoryFlow

    /** The game the import is matched against: the active category, or the first game while none is saved. */
    val selectedCategory = gameCategory.map { id -> id?.let(GameCategory::fromId) ?: GameCategory.entries.first() }

    val title: String = resources.getString(R.string.text_import_title)

    /**
     * Taken when the component is created, so the completed event's duration covers the whole time
     * spent on the screen, not just the last attempt.
     */
    private val startTimeMillis = System.currentTimeMillis()

    init {
        // The started event's FromScreen is "Collection Products" for an ImportToCollection mode
        // and "MyCollections" for any other mode.
        AnalyticsTrackerHolder.Instance.trackExperiment(
            TextImportStarted.INSTANCE,
            listOf(
                Screen("ImportText"),
                FromScreen(
                    when (mode) {
                        is ImportToCollection -> "Collection Products"
                        else -> "MyCollections"
                    },
                ),
            ),
        )
        // Sections are registered in this order: header, instructions, supported games,
        // ignore-errors and help (both starting false), then actions. Each handler is empty.
        registerSection(HeaderSection::class, Header(title)) { }
        registerSection(InstructionsSection::class, Instructions) { }
        // Featured games first, then every category in sorted order
        val supportedGames =
            SupportedGames(
                listOf(
                    GameCategory.MAGIC,
                    GameCategory.POKEMON,
                    GameCategory.POKEMON_JAPAN,
                    GameCategory.YU_GI_OH,
                ).toPersistentList(),
                GameCategory.all.sortedBy { it.name }.toPersistentList(),
            )
        registerSection(SupportedGamesSection::class, SupportedGamesSection(supportedGames)) { }
        registerSection(IgnoreErrorsSection::class, IgnoreErrorsSection(false)) { }
        registerSection(HelpSection::class, HelpSection(false)) { }
        registerSection(ActionsSection::class, Actions) { }
    }

    /** Makes [category] the active one, so the import is sent against it (startImport). */
    fun onGameCategorySelected(category: GameCategory) {
        scope.launch { startImport(category) }
    }

    /**
     * The clipboard's text for the paste button: the first item of a text clip, or null for a missing, empty or
     * non-text clip, an item without text, or a failed read.
     */
    @Suppress("TooGenericExceptionCaught")
    fun onPasteClick(): String? = try {
        clipboardService.context.getSystemService(ClipboardManager::class.java)!!.primaryClip
            ?.takeIf { it.itemCount != 0 && it.description.hasMimeType("text/*") }
            ?.getItemAt(0)?.text?.toString()
    } catch (e: Exception) {
        Logger.errorLazy(e) { "Reading the clipboard failed" }
        null
    }

    /** The partial-error modal is on screen: the import waiting in retryPartialImport goes on (clearImport). */
    fun onPartialErrorModalShown() = launch { clearImport() }

    @Suppress("TooGenericExceptionCaught")
    fun onImportClick(replace: Boolean) {
        // The trimmed input is built once, and its line count is what analytics sees. For example,
        // "A\nB\n\nC" counts 4 because blank inner lines count, and empty input counts 1 because
        // lines() of an empty string has one element. The finally block clears isLoading whether
        // the import succeeds or throws.
        scope.launch {
            isLoading.update { true }
            val start = System.currentTimeMillis()
            val inputText = buildInputText()
            try {
                performImport(replace, start, inputText.lines().size, inputText)
            } catch (e: Exception) {
                handleImportError(e, start, inputText.lines().size)
            } finally {
                isLoading.update { false }
            }
        }
    }

    /**
     * Only a ResponseException (imported as ApiException) is parsed into error details. Any other
     * exception shows the generic error dialog, whose retry calls onImportClick(false) whatever
     * replace flag the first attempt used.
     */
    private suspend fun handleImportError(
        error: Exception,
        startTime: Long,
        attempt: Int,
    ) {
        val elapsed = System.currentTimeMillis() - startTime
        val errorDetails = if (error is ApiException) importCollectionErrorParser.toErrorDetails(error) else null
        importedCount = errorDetails?.errorLines?.size ?: 0
        when (errorDetails) {
            is PartialErrorDetails -> {
                // attempt is the line count, so 10 lines with 3 error lines log 7 parsed and 3
                // errors.
                logImportResult(
                    ImportOutcome.PARTIAL,
                    attempt - errorDetails.errorLines.size,
                    errorDetails.errorLines.size,
                    elapsed,
                )
                // retryPartialImport sets importError, and the failed lines move before the error
                // analytics are sent.
                retryPartialImport(errorDetails)
                showImportErrors(errorDetails)
            }

            is TotalErrorDetails -> {
                // A total failure counts every line as an error and leaves the input text as it
                // was.
                logImportResult(ImportOutcome.FAILED, 0, attempt, elapsed)
                importError.update { errorDetails }
                showImportErrors(errorDetails)
            }

            null -> {
                tcgAlertService.showModal(
                    fullErrorDialog(
                        resources,
                        { onImportClick(false) },
                    ),
                )
            }
        }
    }

    private suspend fun performImport(
        replace: Boolean,
        startTime: Long,
        parsedCount: Int,
        text: String,
    ) {
        // Only the normalized text is sent. The raw text supplies nothing but the line count
        // passed in as parsedCount.
        val normalizedText = normalizeImportPayloadUseCase.normalize(text)
        // ImportMode.INSTANCE passes the name and description inputs on to importCollection.
        // ImportToCollection loads into the stored collection id. Any other mode sends nothing but
        // still logs success and calls goBack.
        when (mode) {
            ImportMode.INSTANCE -> importToExistingCollection(normalizedText, nameInput.value, descriptionInput.value, replace)
            is ImportToCollection -> {
                Logger.infoLazy(3, CollectionIdLogMessage(2, mode.collectionId))
                importToExistingCollectionUseCase.loadCatalog(mode.collectionId, normalizedText, replace)
            }
            else -> Unit
        }
        // Reached only when the import call did not throw. The validated duration covers this
        // attempt, while the completed event measures from startTimeMillis.
        val elapsed = System.currentTimeMillis() - startTime
        logImportResult(ImportOutcome.SUCCESS, parsedCount, 0, elapsed)
        importedCount = 0
        val totalElapsed = System.currentTimeMillis() - startTimeMillis
        AnalyticsTrackerHolder.Instance.trackExperiment(
            TextImportCompleted.INSTANCE,
            listOf(
                Screen("ImportText"),
                SuccessfullyImportedCount(parsedCount),
                IgnoreErrors(replace),
                ImportDurationMs(totalElapsed),
            ),
        )
        goBack()
    }

    private fun logImportResult(
        result: ImportOutcome,
        successfullyParsedCount: Int,
        errorCount: Int,
        validationDurationMs: Long,
    ) {
        AnalyticsTrackerHolder.Instance.trackExperiment(
            TextImportValidated.INSTANCE,
            listOf(
                Screen("ImportText"),
                ValidationResult(result.value),
                SuccessfullyParsedItemCount(successfullyParsedCount),
                ErrorCountMetric(errorCount),
                ValidationDurationMs(validationDurationMs),
            ),
        )
    }

    /**
     * The editor text comes first, then the failed lines kept from the previous partial import,
     * trimmed at both ends. For example, "A\nB" with failedText "C" gives "A\nB\nC", and an empty
     * failedText leaves just the editor text.
     */
    private fun buildInputText(): String = (importTextInput.value + "\n" + failedText.value).trim()

    /**
     * importError is set before the wait, so the error state shows at once. Whether
     * collectWithTimeout returns or throws the timeout exception caught as CollectionUiState, the
     * failed lines are published the same way.
     */
    private suspend fun retryPartialImport(errorDetails: PartialErrorDetails) {
        importError.update { errorDetails }
        try {
            collectWithTimeout(importMutex, 1.seconds)
            publishFailedLines(errorDetails.errorLines)
        } catch (e: CollectionUiState) {
            Logger.warning("Timed out waiting for the import", e)
            publishFailedLines(errorDetails.errorLines)
        }
    }

    private suspend fun importToExistingCollection(
        parsedText: String,
        collectionName: String,
        description: String,
        replacing: Boolean,
    ) {
        // The active game category is read once per import, and that value is used for the new
        // collection.
        // No active game reads as the first one, as on the scanner.
        val gc = collectWithTimeout(gameCategory)?.let(GameCategory::fromId) ?: GameCategory.entries.first()
        // Only the log line is shortened. A 250-character payload logs its first 100 characters
        // plus "...", while the full text goes to importCollection.
        val truncatedInput = if (parsedText.length > 100) {
            parsedText.take(100) + "..."
        } else {
            parsedText
        }
        Logger.infoLazy(CollectionLogMessage(collectionName, description, truncatedInput, 2))
        // A blank description, such as spaces only, is sent as null.
        collectionsSource.importCollection(collectionName, parsedText, description.ifBlank { null }, gc, replacing)
    }

    private fun showImportErrors(errorDetails: ApiErrorDetails) {
        // The event carries the total item count, the top status label and, for each of four error
        // codes, the summed amount from the same error details.
        val errorCount = importErrorAnalyticsMapper.countItems(errorDetails)
        val topErrorCategory = importErrorAnalyticsMapper.getStatusLabel(errorDetails)
        val errorKind = when (errorDetails) {
            is PartialErrorDetails -> "partial"
            is TotalErrorDetails -> "total"
        }
        AnalyticsTrackerHolder.Instance.trackExperiment(
            TextImportErrorShown.INSTANCE,
            listOf(
                Screen("ImportText"),
                ErrorCountMetric(errorCount),
                TopErrorCategory(topErrorCategory),
                InvalidFormatCount(CardStatusMapper.sumAmountByStatus(errorDetails, ImportErrorCode.INVALID_FORMAT)),
                UnknownCardCount(CardStatusMapper.sumAmountByStatus(errorDetails, ImportErrorCode.UNKNOWN_CARD)),
                AmbiguousMatchCountMetric(CardStatusMapper.sumAmountByStatus(errorDetails, ImportErrorCode.AMBIGUOUS_MATCH)),
                InvalidQuantityCount(CardStatusMapper.sumAmountByStatus(errorDetails, ImportErrorCode.INVALID_QUANTITY)),
                ErrorKind(errorKind),
            ),
        )
    }
    /**
     * Error line indices are matched against zero-based positions in the input text, which is
     * rebuilt here and so includes earlier failed lines. With "A\nB\nC" and one error at index 1
     * whose content is B, the editor keeps "A\nC" and failedText becomes "B", so the next attempt
     * sends "A\nC\nB".
     */
    private suspend fun publishFailedLines(lines: CollectionItemList<CollectionItem>) {
        val failedLineIndices = lines.map { it.index }.toSet()
        val keptLines = buildInputText()
            .lines()
            .filterIndexed { index, _ -> index !in failedLineIndices }
        val failedLinesText = lines.joinToString(separator = "\n", transform = CollectionItem::content)
        val remainingLinesText = keptLines.joinToString(separator = "\n")
        importTextInput.set(remainingLinesText)
        failedIds.update { failedLinesText }
        failedText.update { failedLinesText }
    }
}
