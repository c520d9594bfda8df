/*
 * Acts as a zero-argument factory that a CollectionProductsComponent calls to build either a flow
 * over its repositories or a log message naming the current collection id, picked by the integer
 * kind fixed at construction. Kind 0 joins the collection record with its summary. Kind 9 builds
 * the product list state from products, search query, filter, selection and view modes. Each other
 * kind wraps or returns one source flow, or returns a string. The result is typed Any?, so each
 * caller must cast it to what its kind yields.
 */
package app.collection2

import app.collection.importer.ImportCoroutine
import app.collection.importer.StateCombiner
import app.collection4.CollectionRepositoryImpl
import app.collection3.CollectionSummaryRepositoryImpl
import app.collection3.DeckId
import app.collection3.ListId
import app.collection3.ViewModeRepository
import app.experiment.FeatureFlag
import app.featureflags.FeatureFlagFlow
import app.flags.CombinedFlow
import app.flags.FeatureFlagRepository
import app.importflow.ImportSuspendLambda
import app.collection.select.FlowTransformer
import app.products.ProductsRepositoryImpl
import account.user.UserRepositoryImpl
import app.util.flow.FlowStepLambda
import app.util.flow.MappingFlow
import kotlinx.coroutines.flow.combine

// Creates one of the screen's flows or log messages, chosen by kind.
class CollectionStateLambda(
    val viewModel: CollectionProductsComponent,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Every kind outside 0 to 18 falls to the else branch, so an unexpected kind yields the
        // seller-portal failure message rather than throwing.
        when (this.kind) {
            0 -> {
                val collectionId = this.viewModel.collectionId
                val repository = this.viewModel.collectionRepository
                // The when covers only DeckId and ListId. Both branches require the repository to
                // be a CollectionRepositoryImpl and pass the matching companion from together with
                // the id.
                val collectionFlow = when (collectionId) {
                    is DeckId -> CombinedFlow(
                        (repository as CollectionRepositoryImpl).collections,
                        DeckId.Companion::from,
                        collectionId
                    )

                    is ListId -> CombinedFlow(
                        (repository as CollectionRepositoryImpl).collections,
                        ListId.Companion::from,
                        collectionId
                    )
                }
                val collection = md.m_2.m(MappedCollectionFlow(collectionFlow, 0))
                // The summary is observed by the same collectionId, so the record and its summary
                // describe one collection.
                val summary = (this.viewModel.collectionSummaryRepository as CollectionSummaryRepositoryImpl)
                    .observe(collectionId)
                return CombinedFlow(collection, MappingFlow(summary, 5), CollectionStateFunctions.combineState, 8)
            }

            // Kinds 1 to 6, 15 to 18 and the else branch are log texts that interpolate
            // collectionId through its toString.
            1 -> return "User wants to scan and add new product to the collection with id ${this.viewModel.collectionId}"
            2 -> return "User selected file to import to collection with id ${this.viewModel.collectionId}"
            3 -> return "User wants to import products to the collection with id ${this.viewModel.collectionId} (legacy import)"
            4 -> return "User wants to add new product to the collection with id ${this.viewModel.collectionId}"
            5 -> return "User wants to edit the collection with id ${this.viewModel.collectionId}"
            6 -> return "Failed to delete selected products from the collection ${this.viewModel.collectionId}"
            // Kinds 7 and 11 build the same dispatcher type, over filterState and selectionState
            // respectively, and its last argument, 1 or 0, tells them apart.
            7 -> return FunctionRefDispatcher(this.viewModel.filterState, this.viewModel, 1)
            8 -> return ImportCoroutine(this.viewModel.selectionState, 26)
            9 -> {
                val products = (this.viewModel.productsRepository as ProductsRepositoryImpl)
                    .observeProducts(this.viewModel.collectionId)
                // The second step takes the first step's output, so the nesting fixes which step
                // sees the raw repository products.
                val startedProducts = md.r_2(products, FlowStepLambda(this.viewModel, null, 5))
                val handledProducts = md.r_2(startedProducts, ProductsStepLambda(this.viewModel, null), 3)
                // Like any kotlinx combine, this emits only after each of its three flows has
                // emitted once, then again whenever any of them changes, and ImportSuspendLambda
                // receives the latest values.
                val productsState = combine(
                    handledProducts,
                    md.m_2.l(this.viewModel.searchQuery, 300L),
                    this.viewModel.filterState,
                    ImportSuspendLambda(this.viewModel, null, 1)
                )
                // View modes come straight from the repository's DataStore data and are passed
                // through FlowTransformer kind 9 before the final combine.
                val viewModes = (this.viewModel.viewModeRepository as ViewModeRepository).dataStore.data

                // Product state, selection and view modes meet in a second combine, so a selection
                // change re-emits with the last product state without re-running the product
                // steps.
                return md.m_2.m(
                    combine(
                        productsState,
                        this.viewModel.selectionState,
                        FlowTransformer(viewModes, 9),
                        StateCombiner(4, null, 1)
                    )
                )
            }

            10 -> {
                val showNewImportMessage = ImportCoroutine(this.viewModel.importState, 27)
                return showNewImportMessage
            }

            11 -> return FunctionRefDispatcher(this.viewModel.selectionState, this.viewModel, 0)
            12 -> return this.viewModel.uiEvents
            13 -> return ImportCoroutine((this.viewModel.userRepository as UserRepositoryImpl).currentUser, 25)
            // Only the NEW_IMPORT_FLOW flag is observed here.
            14 -> return FeatureFlagFlow(
                (this.viewModel.featureFlags as FeatureFlagRepository).observe(FeatureFlag.NEW_IMPORT_FLOW),
                1
            )
            15 -> return "User wants to import from text to collection with id ${this.viewModel.collectionId} (new import)"
            16 -> return "User wants to duplicate the collection with id ${this.viewModel.collectionId}"
            17 -> return "Collection with id ${this.viewModel.collectionId} was successfully duplicated"
            18 -> return "User wants to import collection with id ${this.viewModel.collectionId} to seller portal"
            else -> return "Failed to import collection with id ${this.viewModel.collectionId} to seller portal"
        }
    }
}
