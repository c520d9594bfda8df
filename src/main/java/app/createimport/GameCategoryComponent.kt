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
import app.collection.select.FlowTransformer
import app.collection3.CollectionId
import app.collection3.CollectionRepository
import app.collection3.CollectionsSource
import app.flow2.collectWithTimeout
import app.summary.CollectionSummaryFlow
import app.webview.EventTrackingObserver
import categoryusage.CategoryUsageRepository
import categoryusage.CategoryUsageSource
import com.arkivanov.decompose.ComponentContext
import game.category.GameCategory
import game.category.GameCategorySelectionState
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import textinput.ScreenState

/**
 * Holds the title, description, import text and search inputs, and creates an imported collection
 * in the active category.
 */
class GameCategoryComponent(
    componentContext: ComponentContext,
    val collectionsSource: CollectionsSource,
    val gameCategorySource: CategoryUsageSource,
) : BaseViewModel(componentContext) {
    /**
     * LoadPageFunction sets this to true while a collection is created and clears it in its
     * finally block.
     */
    val isLoading = MutableStateFlow(false)
    /**
     * LoadPageFunction raises this when creation fails; nothing here resets it.
     */
    val isRefreshing = MutableStateFlow(false)

    val titleState: ScreenState = ScreenState()
    /**
     * This is the description input, wrapped in DescriptionState and passed to createCollection as
     * the description.
     */
    val collectionsState = ScreenState()
    val importState = ScreenState()
    val searchState = ScreenState()

    val categoryFlow = FlowTransformer((gameCategorySource as CategoryUsageRepository).activeCategoryFlow, 21)

    init {
        val lifecycle = componentContext.lifecycle
        lifecycle.subscribe(EventTrackingObserver(lifecycle, this, 1))

        // Each state type gets its own StateContentFactory index, from 0 to 7.
        registerState(Title::class, Title(titleState), StateContentFactory(this, 0))
        registerState(DescriptionState::class, DescriptionState(collectionsState), StateContentFactory(this, 1))
        registerState(GameCategorySearch::class, GameCategorySearch(searchState), StateContentFactory(this, 2))
        registerState(ImportDetails::class, ImportDetails(importState), StateContentFactory(this, 3))
        registerState(CtaState::class, CtaState(false), StateContentFactory(this, 4))
        registerState(LoadingState::class, LoadingState(false), StateContentFactory(this, 5))
        registerState(ImportViewModel::class, ImportViewModel(false), StateContentFactory(this, 6))
        registerState(
            GameCategorySection::class,
            GameCategorySection(GameCategorySelectionState()),
            StateContentFactory(this, 7),
        )

        // collect suspends until its flow ends, so each input needs its own coroutine.
        launchInScope {
            titleState.flowWrapper().collect(TextInputCollector(this@GameCategoryComponent, 0))
        }
        launchInScope {
            importState.flowWrapper().collect(TextInputCollector(this@GameCategoryComponent, 1))
        }
    }

    suspend fun createCollection(
        title: String,
        description: String,
    ): CollectionId {
        val inputText = importState.complete()
        // Bounded by a timeout; the category tags the new collection and names the product line in
        // analytics.
        val activeCategory = categoryFlow.collectWithTimeout()

        AnalyticsTrackerHolder.Instance.track(
            ImportButtonTapped,
            listOf<EventValue>(
                ListName(title),
                Description(description),
                ImportCharactersCount(inputText.length),
                ProductLine(resources.getString(activeCategory.nameResId)),
            ),
        )

        val iGameCategoriesImportedCollection = object : Function0<String?> {
            override fun invoke(): String {
                return "Imported collection " + title + " " + description +
                        " " + inputText
            }
        }
        Logger.info(3, iGameCategoriesImportedCollection)

        // A blank description is stored as null rather than as whitespace or an empty string.
        val cd = description.takeIf { it.isNotBlank() }
        val result = (collectionsSource as CollectionRepository).createCollection(
            listName = title,
            listItems = inputText,
            description = cd,
            category = activeCategory,
            deleteCollectionOnError = false
        )

        // Runs only after createCollection returns, so a failed creation sends ImportButtonTapped
        // but not ListImported.
        logImportEvent(title, description, inputText, activeCategory)
        return result
    }

    suspend fun countCollections(): Int {
        return try {
            // Counts the entries in the summary collected within the timeout.
            CollectionSummaryFlow((collectionsSource as CollectionRepository).getCollectionsSummary(), 1)
                .collectWithTimeout()
                .size
        } catch (th: Exception) {
            // Rethrows cancellation; any other failure is logged and reported as zero collections.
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


    suspend fun logImportEvent(title: String, description: String, inputText: String, activeCategory: GameCategory) {
        // Counted after creation; a failed count reports 0 rather than aborting the event.
        val countCollections = countCollections()

        AnalyticsTrackerHolder.Instance.track(
            ListImported,
            listOf<EventValue>(
                ListName(title),
                Description(description),
                ListNameCharactersCountMetric(title.length),
                ListDescriptionCharactersCountMetric(description.length),
                TotalCollectionsAfterCreation(countCollections),
                ImportCharactersCount(inputText.length),
                ProductLine(resources.getString(activeCategory.nameResId)),
                CreationMethod("imported"),
            ),
        )
    }

}
