/*
 * Adapts UI callbacks that take one argument into calls on a screen component. Each instance holds
 * a receiver and an integer kind. invoke switches on that kind, casts the argument and the
 * receiver to the types that branch expects, and in most branches launches a work object on the
 * receiver. The secondary constructors fill in the reference's name and signature from a table
 * keyed by the same kind, while the first constructor takes them directly. A few branches work
 * synchronously, writing state flows or tracking an analytics event. A kind must be paired with a
 * receiver of the type its branch casts to, or the first call throws ClassCastException.
 */
package app.scan

import analytics.AnalyticsEvent
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.EventValue
import analytics.events2.ScanListDurationProperty
import analytics.events2.ScanListFromStage
import analytics.events2.ScanListToStage
import analytics.events2.Screen
import app.cache.AddProductsComponent
import app.cache.SearchQueryUpdater
import cache.SortOrderUpdater
import cache.ViewModeUpdater
import callable.FunctionRef
import collection.ProductQuantityAction
import collection.ViewMode
import collectionutils.CollectionUtils2
import datetime.Timestamp
import game.category.GameCategory
import ids.LongIds
import app.util.LabelUtils
import ui.paging.ItemSortOrder
import presentation.ListedProduct
import presentation.SwipeableActions
import app.search.filter.ScanEntryComponent
import app.scanner.DisplayPriceUpdater
import app.scanner.FetchProductLambda
import app.scanner.LoadSelectionLambda
import scanlist.PriceSelectionLambda
import app.scanner.ProductListSender
import app.scanner.ScanListBase
import app.scanner.ScanListComponent
import scanlist.ScanListQueryLambda
import app.scanner.ToggleSelectionLambda
import scanlistmodel.ScanListBottomSheetState
import scanpreferences.ScanPrompting
import scanpreferences.ScanSensitivity
import scanresult.ScanResult
import scan2.PromptingUpdateAction
import scan2.ScanBase
import scan2.ScanSettingsComponent
import scan2.SensitivityUpdateAction
import settings.DisplayPrice
import app.collection3.ProductDetails
import app.collection3.ProductKey
import java.time.Clock

/**
 * Bound single-argument callback reference; [kind] selects which receiver method it forwards to.
 */
class ActionDispatcher : FunctionRef, Function1<Any?, Any?> {
    /**
     * Branch selector read by invoke and fixed at construction. Values 0 to 28 have their own
     * branches, and any other value, negatives included, takes the view-mode branch.
     */
    val kind: Int

    /**
     * Takes its arguments in a different order from the superclass constructor: flags comes after
     * signature here but second in the super call.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, flags, owner, receiver, name, signature) {
        this.kind = kind
    }

    /**
     * Always arity 1 and flags 0. Kinds 16, 17, 22, 23 and 25 get their own name and signature,
     * and every other kind gets the swap-set pair, so an unlisted kind raises no error here.
     * invoke reads only kind and receiver, so these strings describe the reference but never steer
     * dispatch.
     */
    constructor(receiver: ProductItemMode, kind: Int) : super(
        1,
        0,
        ProductItemMode::class.java,
        receiver,
        when (kind) {
            16 -> "onProductSetSelected"
            17 -> "onGameCategorySearchQuery"
            22 -> "onIncreaseQuickEditQuantity"
            23 -> "onGameCategorySelected"
            25 -> "onProductQuantityAction"
            else -> "onShowSwapSetBottomSheet"
        },
        when (kind) {
            16 -> "onProductSetSelected-5ndqC6U(J)V"
            17 -> "onGameCategorySearchQuery(Ljava/lang/String;)V"
            22 -> "onIncreaseQuickEditQuantity(I)V"
            23 -> "onGameCategorySelected(Lcom/lannotec/lannotec/gamecategory/model/GameCategory;)V"
            25 -> "onProductQuantityAction(Lcom/lannotec/lannotec/collection/ProductQuantityAction;)V"
            else -> "onShowSwapSetBottomSheet-5ndqC6U(J)V"
        },
    ) {
        this.kind = kind
    }

    /**
     * Same pattern for list receivers: kinds 11 and 18 to 21 are listed, and any other kind is
     * labelled as the price-selection callback, which invoke handles as kind 9.
     */
    constructor(receiver: ScanListBase, kind: Int) : super(
        1,
        0,
        ScanListBase::class.java,
        receiver,
        when (kind) {
            11 -> "onSheetStateChange"
            18 -> "onSelectMultipleInitiated"
            19 -> "moveProductClicked"
            20 -> "shareProductClicked"
            21 -> "onDeleteProductClick"
            else -> "onSelectPrice"
        },
        when (kind) {
            11 -> "onSheetStateChange(Lcom/lannotec/lannotec/scan/list/model/ScanListBottomSheetState;)V"
            18 -> "onSelectMultipleInitiated(Lcom/lannotec/lannotec/collection/source/ProductKey;)V"
            19 -> "moveProductClicked(Lcom/lannotec/lannotec/collection/source/ProductKey;)V"
            20 -> "shareProductClicked(Lcom/lannotec/lannotec/collection/source/ProductKey;)V"
            21 -> "onDeleteProductClick(Lcom/lannotec/lannotec/collection/source/ProductKey;)V"
            else -> "onSelectPrice(Lcom/lannotec/lannotec/settings/main/DisplayPrice;)V"
        },
    ) {
        this.kind = kind
    }

    /**
     * Only kind 14 is listed, so any other kind, 13 included, is labelled as the sensitivity
     * callback.
     */
    constructor(receiver: ScanBase, kind: Int) : super(
        1,
        0,
        ScanBase::class.java,
        receiver,
        when (kind) {
            14 -> "onScanPromptingChanged"
            else -> "onScanSensitivityChanged"
        },
        when (kind) {
            14 -> "onScanPromptingChanged(Lcom/lannotec/lannotec/settings/source/ScanPrompting\$Predefined;)V"
            else -> "onScanSensitivityChanged(Lcom/lannotec/lannotec/settings/source/ScanSensitivity\$Predefined;)V"
        },
    ) {
        this.kind = kind
    }

    /**
     * Dispatches on kind alone. Every branch that completes returns Unit. A null or wrongly typed
     * argument fails at its cast before anything is launched, except in kinds 7 and 18, which
     * accept a null key.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val swipeableActions = arg as SwipeableActions
                val viewModel = this.receiver as ScanComponent
                viewModel.launch(ScanHiddenStateUpdater(viewModel, swipeableActions, null))
            }
            1 -> {
                val productKey = arg as ProductKey
                val viewModel = this.receiver as ScanComponent
                viewModel.launch(StateInitializer(viewModel, productKey, null))
            }
            2 -> {
                val action = arg as ProductQuantityAction
                val viewModel = this.receiver as ScanComponent
                viewModel.launch(QuantityActionLambda(viewModel, action, null))
            }
            3 -> {
                val scanResult = arg as ScanResult
                val viewModel = this.receiver as ScanComponent
                // Scan results that arrive before isReady is true are dropped, not queued; the
                // same gate guards kind 10.
                if (viewModel.isReady.value as Boolean) {
                    viewModel.launch(ScanResultHandler(viewModel, scanResult, null))
                }
            }
            4 -> {
                val product = arg as ListedProduct
                val viewModel = this.receiver as ScanListComponent
                viewModel.launch(ToggleSelectionLambda(viewModel, product, null))
            }
            5 -> {
                val action = arg as ProductQuantityAction
                // Identical to kinds 2 and 25.
                val viewModel = this.receiver as ScanComponent
                viewModel.launch(QuantityActionLambda(viewModel, action, null))
            }
            6 -> {
                val product = arg as ProductKey
                val viewModel = this.receiver as ScanListComponent
                viewModel.launch(DisplayPriceUpdater(viewModel, product, null))
            }
            7 -> {
                val productKey = arg as ProductKey?
                val viewModel = this.receiver as ScanListComponent
                // A null key is handed to the work object unchanged; kind 18 does exactly the
                // same.
                viewModel.launch(LoadSelectionLambda(viewModel, productKey, null))
            }
            8 -> {
                val query = arg as String
                val viewModel = this.receiver as ScanListComponent
                // The query comes before the component in this constructor, unlike most work
                // objects here; kind 27 uses the same order.
                viewModel.launch(ScanListQueryLambda(query, viewModel, null))
            }
            9 -> {
                val displayPrice = arg as DisplayPrice
                val viewModel = this.receiver as ScanListComponent
                viewModel.launch(PriceSelectionLambda(viewModel, displayPrice, null))
            }
            10 -> {
                val candidates = arg as List<*>
                val viewModel = this.receiver as ScanComponent
                if (viewModel.isReady.value as Boolean) {
                    viewModel.launch(LoadDataSuspend(viewModel, candidates, null))
                }
            }
            11 -> {
                val sheetState = arg as ScanListBottomSheetState
                val viewModel = this.receiver as ScanListComponent
                val sheetStateFlow = viewModel.sheetState
                // Read before updateState below so that the event's from-stage is the outgoing
                // state, not the new one.
                val previousState = sheetStateFlow.value as ScanListBottomSheetState
                val now = Timestamp(Clock.systemUTC().instant()).toEpochMillis()
                val tracker = AnalyticsTrackerHolder.Instance
                val screen = Screen("ScannerScreen")
                val fromStage = ScanListFromStage(LabelUtils.labelOf(previousState))
                val toStage = ScanListToStage(LabelUtils.labelOf(sheetState))
                // Milliseconds since the previous change: a last change at 1000 and now at 4500
                // gives 3500. No check skips a change to the same state, so that is tracked too.
                val duration = now - viewModel.lastSheetChangeTime
                val properties = CollectionUtils2.listOf(
                    arrayOf<EventValue>(screen, fromStage, toStage, ScanListDurationProperty(duration))
                )
                tracker.track(AnalyticsEvent.SCAN_LIST_SHEET_STATE_CHANGED, properties)
                // Stored after the duration is computed and before the state write, so the next
                // change is measured from this one.
                viewModel.lastSheetChangeTime = now
                sheetStateFlow.updateState(null, sheetState)
            }
            12 -> {
                val card = arg as ProductDetails
                val viewModel = this.receiver as ScanComponent
                viewModel.launch(SaveSuspend(viewModel, card, null))
            }
            13 -> {
                val scanSensitivity = arg as ScanSensitivity.Predefined
                val viewModel = this.receiver as ScanSettingsComponent
                viewModel.launch(SensitivityUpdateAction(viewModel, scanSensitivity, null))
            }
            14 -> {
                val scanPrompting = arg as ScanPrompting.Predefined
                val viewModel = this.receiver as ScanSettingsComponent
                viewModel.launch(PromptingUpdateAction(viewModel, scanPrompting, null))
            }
            15 -> {
                val setId = (arg as LongIds).value
                val overlayState = (this.receiver as ScanComponent).overlayState
                // Retries compareAndSet with the value just read until no other writer got in
                // between. The value read is otherwise ignored, so the loop amounts to an atomic,
                // unconditional set to ShownProduct for this set id.
                do {
                    val current = overlayState.value
                } while (!overlayState.compareAndSet(current, ShownProduct(setId)))
            }
            16 -> {
                val setId = (arg as LongIds).value
                val viewModel = this.receiver as ScanComponent
                viewModel.launch(SetSelectAdapter(viewModel, setId, null))
            }
            17 -> {
                val query = arg as String
                val viewModel = this.receiver as ScanComponent
                viewModel.launch(CategorySearchLambda(viewModel, query, null))
            }
            18 -> {
                val productKey = arg as ProductKey?
                val viewModel = this.receiver as ScanListComponent
                viewModel.launch(LoadSelectionLambda(viewModel, productKey, null))
            }
            19 -> {
                val productKey = arg as ProductKey
                val viewModel = this.receiver as ScanListComponent
                // Unlike the other list branches, this one launches through launchAuth on the
                // component context, which must be a ScanComponent or the cast throws.
                val componentContext = viewModel.componentContext
                val sender = ProductListSender(viewModel, productKey, null)
                (componentContext as ScanComponent).launchAuth(sender)
            }
            20 -> {
                val productKey = arg as ProductKey
                val viewModel = this.receiver as ScanListComponent
                viewModel.launch(FetchProductLambda(viewModel, productKey, null))
            }
            21 -> {
                val product = arg as ProductKey
                val viewModel = this.receiver as ScanListComponent
                // Same as kind 6.
                viewModel.launch(DisplayPriceUpdater(viewModel, product, null))
            }
            22 -> {
                // Accepts any boxed number and truncates it to Int, so 3L gives 3 and 2.9 gives 2.
                val quantity = (arg as Number).toInt()
                val viewModel = this.receiver as ScanComponent
                viewModel.launch(QuickEditIncrementLambda(viewModel, quantity, null))
            }
            23 -> {
                val newGameCategory = arg as GameCategory
                val viewModel = this.receiver as ScanComponent
                viewModel.launch(SheetStateSuspendLambda(viewModel, newGameCategory, null))
            }
            24 -> {
                // The debug-crop argument type is never instantiated, so every call fails.
                if (arg == null) {
                    throw NullPointerException("p0")
                }
                throw ClassCastException()
            }
            25 -> {
                val action = arg as ProductQuantityAction
                val viewModel = this.receiver as ScanComponent
                // Launches the same quantity-action work as kinds 2 and 5.
                viewModel.launch(QuantityActionLambda(viewModel, action, null))
            }
            26 -> {
                val gameCategory = arg as GameCategory
                val viewModel = this.receiver as ScanEntryComponent
                val categoryFlow = viewModel.categoryFlow
                // Same unconditional compare-and-set loop as kind 15, here replacing the selected
                // game category.
                do {
                    val current = categoryFlow.value
                } while (!categoryFlow.compareAndSet(current, gameCategory))
            }
            27 -> {
                val query = arg as String
                val viewModel = this.receiver as AddProductsComponent
                viewModel.launch(SearchQueryUpdater(query, viewModel, null))
            }
            28 -> {
                val sort = arg as ItemSortOrder
                val viewModel = this.receiver as AddProductsComponent
                viewModel.launch(SortOrderUpdater(viewModel, sort, null))
            }
            else -> {
                // Catch-all for every kind not matched above, so an out-of-range kind fails only
                // if arg is not a ViewMode or the receiver is not an AddProductsComponent.
                val newViewMode = arg as ViewMode
                val viewModel = this.receiver as AddProductsComponent
                viewModel.launch(ViewModeUpdater(viewModel, newViewMode, null))
            }
        }
        return Unit
    }
}
