/*
 * Drives a screen that imports pasted text into one collection, with a searchable list of game
 * categories to pick from. The component keeps three pieces of state, importState, dialogSlot with
 * the pasted text and searchQuery, and publishes them to the UI as registered state flows. A click
 * launches CollectionImportContinuation, which raises importState, calls importToCollection, and
 * then either finishes or shows an error. Picking a category launches CollectionSyncContinuation,
 * which records the pick and clears the search.
 */
package app.gamecategory

import androidx.compose.runtime.snapshotFlow
import app.cache.CollectionIdLogMessage
import app.collection3.CollectionId
import app.collection4.CatalogRepository
import app.collection4.ErrorAlertHandler
import app.screen.ScreenState
import app.screen.value
import app.webview.EventTrackingObserver
import categoryusage.CategoryUsageRepository
import categoryusage.CategoryUsageSource
import game.category.GameCategory
import game.category.gameCategorySelection
import game.category.GameCategorySelectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import logging.Logger
import com.arkivanov.decompose.ComponentContext

class CollectionImportComponent(
    componentContext: ComponentContext,
    val collectionId: CollectionId,
    val importToExistingCollectionUseCase: CatalogRepository,
    val gameCategorySource: CategoryUsageSource,
    val resolveCollectionCreationErrorUseCase: ErrorAlertHandler
) : BaseSessionHolder(componentContext) {

    /**
     * True only while CollectionImportContinuation is running an import; it disables the import
     * action through FlagValue and drives LoadingState.
     */
    val importState = MutableStateFlow(false)
    val dialogSlot: ScreenState = ScreenState()
    val searchQuery: ScreenState = ScreenState()
    val collectionSource: Flow<GameCategory>

    init {
        // The category source passed in must be a CategoryUsageRepository, or this cast throws
        // ClassCastException during construction.
        val activeCategoryFlow = (gameCategorySource as CategoryUsageRepository).activeCategoryFlow
        // No active game reads as the first one, as on the scanner.
        collectionSource = activeCategoryFlow.map { id -> id?.let(GameCategory::fromId) ?: GameCategory.entries.first() }

        val lifecycle = componentContext.lifecycle
        lifecycle.subscribe(EventTrackingObserver(2))

        // Each state class with the flow that produces it (LazyServiceFactory kinds 0 to 4).
        registerState(
            GameCategorySearch::class,
            GameCategorySearch(searchQuery),
        ) { flowOf(GameCategorySearch(searchQuery)) }

        // flowOf emits this one wrapper around the same dialogSlot holder once, so edits to the
        // text produce no new emission from this flow.
        registerState(
            ImportDetails::class,
            ImportDetails(dialogSlot),
        ) { flowOf(ImportDetails(dialogSlot)) }

        // For example, importing false with text "abc" gives FlagValue(true), text "  " gives
        // FlagValue(false), and a running import gives false whatever the text is.
        registerState(
            FlagValue::class,
            FlagValue(false),
        ) {
            // Import is enabled while no import runs and the pasted text is not blank.
            combine(importState, snapshotFlow { dialogSlot.value }) { importing, text -> FlagValue(!importing && text.isNotBlank()) }
        }

        registerState(
            LoadingState::class,
            LoadingState(false),
        ) { importState.map(::LoadingState) }

        registerState(
            GameCategorySection::class,
            GameCategorySection(GameCategorySelectionState()),
        ) {
            // snapshotFlow emits whenever searchQuery.value changes, so the selection is rebuilt
            // from the active category and the current query on every edit.
            gameCategorySelection(collectionSource, snapshotFlow { searchQuery.value }, resources).map(::GameCategorySection)
        }
    }

    /** Imports the pasted text into this collection (ScreenCallback case 19). */
    fun onImportClick() {
        launch { CollectionImportContinuation(this)() }
    }

    /** Makes [gameCategory] the active game, the one the import is searched in. */
    fun selectGameCategory(gameCategory: GameCategory) {
        launch { CollectionSyncContinuation(this, gameCategory)() }
    }

    /** Closes the screen once the import went through. */
    fun finish() = goBack()

    companion object {
        @JvmStatic
        suspend fun importToCollection(
            component: CollectionImportComponent,
            collectionId: CollectionId
        ) {
            // The text is read when the coroutine reaches this line, and any exception from
            // loadCatalog propagates to CollectionImportContinuation, which reports it.
            val text = component.dialogSlot.value
            Logger.infoLazy(3, CollectionIdLogMessage(2, collectionId))

            component.importToExistingCollectionUseCase.loadCatalog(
                collectionId,
                text,
                false
            )
        }
    }
}
