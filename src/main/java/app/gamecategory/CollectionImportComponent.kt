package app.gamecategory

import app.cache.CollectionIdLogMessage
import app.collection.select.FlowTransformer
import app.collection3.CollectionId
import app.collection4.CatalogRepository
import app.collection4.ErrorAlertHandler
import app.collection4.ResultFactory
import app.holder.ScreenState
import app.webview.EventTrackingObserver
import categoryusage.CategoryUsageRepository
import categoryusage.CategoryUsageSource
import flows.StateFlows
import game.category.GameCategorySelectionState
import logging.Logger
import com.arkivanov.decompose.ComponentContext

class CollectionImportComponent(
    componentContext: ComponentContext,
    val collectionId: CollectionId,
    val importToExistingCollectionUseCase: ResultFactory,
    val gameCategorySource: CategoryUsageSource,
    val resolveCollectionCreationErrorUseCase: ErrorAlertHandler
) : BaseSessionHolder(componentContext) {

    /**
     * Starts false. The import continuation sets it while an import runs and always resets it to
     * false afterwards.
     */
    val importState = StateFlows.create(false)
    val dialogSlot: ScreenState = ScreenState()
    val searchQuery: ScreenState = ScreenState()
    val collectionSource: FlowTransformer

    init {
        // Throws during construction unless the source is a CategoryUsageRepository.
        val activeCategoryFlow = (gameCategorySource as CategoryUsageRepository).activeCategoryFlow
        collectionSource = FlowTransformer(activeCategoryFlow, 21)

        val lifecycle = componentContext.lifecycle
        lifecycle.subscribe(EventTrackingObserver(lifecycle, this, 2))

        // Each state class is paired with a factory index from 0 to 4 in registration order, so
        // changing an index changes which child is built for that state.
        registerState(
            GameCategorySearch::class,
            GameCategorySearch(searchQuery),
            CollectionImportChildFactory(this, 0)
        )

        registerState(
            ImportDetails::class,
            ImportDetails(dialogSlot),
            CollectionImportChildFactory(this, 1)
        )

        registerState(
            FlagValue::class,
            FlagValue(false),
            CollectionImportChildFactory(this, 2)
        )

        registerState(
            LoadingState::class,
            LoadingState(false),
            CollectionImportChildFactory(this, 3)
        )

        registerState(
            GameCategorySection::class,
            GameCategorySection(GameCategorySelectionState()),
            CollectionImportChildFactory(this, 4)
        )
    }

    companion object {
        @JvmStatic
        suspend fun importToCollection(
            component: CollectionImportComponent,
            collectionId: CollectionId
        ) {
            // The import text comes from dialogSlot, not from searchQuery.
            val text = component.dialogSlot.getText()
            Logger.log(3, CollectionIdLogMessage(2, collectionId))

            (component.importToExistingCollectionUseCase as CatalogRepository).loadCatalog(
                collectionId,
                text,
                false
            )
        }
    }
}
