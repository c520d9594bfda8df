/*
 * Backs the import screen, exposing its text fields, a loading flag, a refresh flag and the active
 * game category as typed state flows registered through registerState. The import button state is
 * derived by combining the loading flag with the title, description and import text. onImportClick
 * and selectGameCategory launch LoadPageFunction and ActivateCategoryFunction, which call back
 * into this component. createCollection reads the import text and active category, tracks
 * ImportButtonTapped, imports through collectionsSource, then logImportEvent counts collections
 * and tracks ListImported.
 */
package app.createimport

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CreationMethod
import analytics.events2.Description
import analytics.events2.EventValue
import analytics.events2.ImportButtonTapped
import analytics.events2.ImportCharactersCount
import analytics.events2.ListDescriptionCharactersCountMetric
import analytics.events2.ListImported
import analytics.events2.ListName
import analytics.events2.ListNameCharactersCountMetric
import analytics.events2.ProductLine
import analytics.events2.TotalCollectionsAfterCreation
import androidx.compose.runtime.snapshotFlow
import app.collection3.CollectionId
import app.collection3.CollectionsSource
import app.flow2.collectWithTimeout
import app.screen.ScreenState
import app.screen.value
import app.webview.EventTrackingObserver
import categoryusage.CategoryUsageSource
import com.arkivanov.decompose.ComponentContext
import game.category.GameCategory
import game.category.gameCategorySelection
import game.category.GameCategorySelectionState
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import logging.Logger
import app.createimport.Description as DescriptionState

class GameCategoryComponent(
    componentContext: ComponentContext,
    val collectionsSource: CollectionsSource,
    val gameCategorySource: CategoryUsageSource,
) : BaseViewModel(componentContext) {
    /**
     * Set by LoadPageFunction around an import; it feeds both LoadingState and the CTA check, so
     * the button stays disabled while an import runs.
     */
    val isLoading = MutableStateFlow(false)
    /**
     * Only the failure path in LoadPageFunction sets this, to true; it is exposed as
     * ImportViewModel.
     */
    val isRefreshing = MutableStateFlow(false)

    val titleState: ScreenState = ScreenState()
    val collectionsState = ScreenState()
    val importState = ScreenState()
    val searchState = ScreenState()

    // No active game reads as the first one, as on the scanner.
    val categoryFlow = gameCategorySource.activeCategoryFlow.map { id -> id?.let(GameCategory::fromId) ?: GameCategory.entries.first() }

    init {
        val lifecycle = componentContext.lifecycle
        lifecycle.subscribe(EventTrackingObserver(1))

        // Each state type gets its own flow (ProviderFactory kinds 0 to 7).
        registerState(Title::class, Title(titleState)) { flowOf(Title(titleState)) }
        registerState(DescriptionState::class, DescriptionState(collectionsState)) { flowOf(DescriptionState(collectionsState)) }
        registerState(GameCategorySearch::class, GameCategorySearch(searchState)) { flowOf(GameCategorySearch(searchState)) }
        registerState(ImportDetails::class, ImportDetails(importState)) { flowOf(ImportDetails(importState)) }
        // For example, title "Decks" (5 chars), empty description and non-blank import text while
        // not loading gives CtaState(true); a 95-character description gives false.
        registerState(CtaState::class, CtaState(false)) {
            // ValidationStep mode 0: not loading, a title of at most 24, a description of at most 90, and text to import.
            combine(isLoading, snapshotFlow { titleState.value }, snapshotFlow { collectionsState.value }, snapshotFlow { importState.value }) { loading, title, description, details ->
                CtaState(!loading && title.isNotBlank() && title.length <= 24 && description.length <= 90 && details.isNotBlank())
            }
        }
        registerState(LoadingState::class, LoadingState(false)) { isLoading.map(::LoadingState) }
        registerState(ImportViewModel::class, ImportViewModel(false)) { isRefreshing.map(::ImportViewModel) }
        registerState(
            GameCategorySection::class,
            GameCategorySection(GameCategorySelectionState()),
        ) {
            // Re-emits whenever the active category or the search text changes, rebuilding the
            // selection state for the section.
            gameCategorySelection(categoryFlow, snapshotFlow { searchState.value }, resources).map(::GameCategorySection)
        }
    }

    /** Creates the collection from the form (ScreenCallback case 17). */
    fun onImportClick() {
        // Runs the import in this component's coroutine scope; LoadPageFunction reads the current
        // title and description itself.
        launch { LoadPageFunction(this)() }
    }

    /** Makes [gameCategory] the active game, the one the text is searched in. */
    fun selectGameCategory(gameCategory: GameCategory) {
        launch { ActivateCategoryFunction(this, gameCategory)() }
    }

    /**
     * Reads the import text and category at call time, tracks the tap before importing, and
     * returns the new collection's id; a failing import throws to the caller before ListImported
     * is tracked.
     */
    suspend fun createCollection(
        title: String,
        description: String,
    ): CollectionId {
        val inputText = importState.value
        // Suspends until categoryFlow supplies the active category, bounded by collectWithTimeout.
        val activeCategory = collectWithTimeout(categoryFlow)

        AnalyticsTrackerHolder.Instance.trackExperiment(
            ImportButtonTapped,
            listOf<EventValue>(
                ListName(title),
                Description(description),
                ImportCharactersCount(inputText.length),
                ProductLine(resources.getString(activeCategory.nameRes)),
            ),
        )

        val iGameCategoriesImportedCollection = object : Function0<String?> {
            override fun invoke(): String {
                return "Imported collection " + title + " " + description +
                        " " + inputText
            }
        }
        Logger.info(3, iGameCategoriesImportedCollection)

        // A blank description, such as "  ", is passed to the import as null, while both analytics
        // events still receive the raw string.
        val cd = description.takeIf { it.isNotBlank() }
        val result = collectionsSource.importCollection(
            title = title,
            text = inputText,
            description = cd,
            category = activeCategory,
            ignoreErrors = false
        )

        // Runs only after importCollection returned, so ListImported is tracked only for completed
        // imports.
        logImportEvent(title, description, inputText, activeCategory)
        return result
    }

    /**
     * Counts collections from the summary; any non-cancellation failure is logged and reported as
     * 0 so event tracking never fails the import.
     */
    suspend fun countCollections(): Int {
        return try {
            collectWithTimeout(collectionsSource.getCollectionsSummary()).size
        } catch (th: Exception) {
            // Rethrows if the coroutine was cancelled, so cancellation is not swallowed as a zero
            // count.
            coroutineContext.ensureActive()
            val iGameCategoriesImportCollection4 = object : Function0<String?> {
                override fun invoke(): String {
                    return "Unable to retrieve total collections"
                }
            }
            Logger.warning(th, iGameCategoriesImportCollection4, 2)
            0
        }
    }


    /**
     * Suspends on countCollections before tracking, so the event carries the total including the
     * just-imported collection.
     */
    suspend fun logImportEvent(title: String, description: String, inputText: String, activeCategory: GameCategory) {
        val countCollections = countCollections()

        AnalyticsTrackerHolder.Instance.trackExperiment(
            ListImported,
            listOf<EventValue>(
                ListName(title),
                Description(description),
                ListNameCharactersCountMetric(title.length),
                ListDescriptionCharactersCountMetric(description.length),
                TotalCollectionsAfterCreation(countCollections),
                ImportCharactersCount(inputText.length),
                ProductLine(resources.getString(activeCategory.nameRes)),
                CreationMethod("imported"),
            ),
        )
    }

}
