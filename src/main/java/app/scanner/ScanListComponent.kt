package app.scanner

import com.arkivanov.decompose.ComponentContext
import analytics.events2.AnalyticsEvent
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.FromScreen
import analytics.events2.ScanListInitialStage
import analytics.events2.Screen
import analytics.properties.AnalyticsProperties
import app.bottomsheet.BottomSheetState
import app.collection.export.ExportCollectionUseCase
import app.collection3.SelectedProductsSource
import app.collection3.SelectionSavedState
import app.common.TransformedFlow
import app.export.CollectionExporter
import app.ext.collectOrDefaultOnTimeout
import app.ext.collectWithTimeout
import app.flow.ItemsStateFactory
import app.navigation.SystemNavigation
import app.pricing.PriceType
import app.scanmode.CollectionScanMode
import app.scanmode.HomeScanMode
import app.scanmode.LoadState
import app.settings.ClearScanListStorage
import app.settings.DisplayPriceSource
import app.settings.ScanListKey
import app.settings.ScanListRepositoryFactory
import app.settings.Scannable
import app.support.LifecycleCallbacksAdapter
import app.support.ListFlow
import app.util.LabelUtils
import app.util.ScanModeStateFactory
import app.util.SelectionStateMapper
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Clock

/**
 * Scan list state for one scan mode: the list storage, search, selection, bottom sheet position
 * and the displayed price.
 */
class ScanListComponent(
  internal val componentContext: ComponentContext,
  scanListSourceProvider: Scannable,
  internal val scanMode: LoadState,
  internal val selectedProductsSource: SelectedProductsSource,
  internal val scanListDisplayPriceSource: DisplayPriceSource,
  internal val exportCollectionUseCase: ExportCollectionUseCase,
  internal val collectionExporter: CollectionExporter,
  internal val systemNavigation: SystemNavigation,
) : ScanListBase(componentContext) {
  /**
   * Declared before scanList on purpose: property initializers run in order, and scanList needs
   * this key.
   */
  internal val scanModeState: ScanListKey = ScanModeStateFactory.create(scanMode)
  /**
   * The cast throws ClassCastException if the provider is not a ScanListRepositoryFactory.
   */
  internal val scanList =
    (scanListSourceProvider as ScanListRepositoryFactory).storageFor(scanModeState)

  val isLoading = MutableStateFlow(false)
  val searchQuery = MutableStateFlow("")
  val selectionState = MutableStateFlow<SelectionState>(ScanIdleState)
  internal var lastUpdateMillis = Clock.System.now().toEpochMilliseconds()
  val sheetState: MutableStateFlow<BottomSheetState> = MutableStateFlow(BottomSheetState.MINIMAL)

  // Stored display price preference, transformed for the list.
  val displayPriceFlow = TransformedFlow(
    ItemsStateFactory((scanListDisplayPriceSource as ClearScanListStorage).dataStore.data, 10),
    this,
    8,
  )

  /**
   * Runs after the property initializers above, so selectionState and scanMode are already set
   * here.
   */
  init {
    val lifecycle = componentContext.lifecycle
    lifecycle.subscribe(LifecycleCallbacksAdapter(lifecycle, this, 1))
    registerState(SheetState::class, SheetState(BottomSheetState.MINIMAL), ScanListStateSource(this, 0))
    // Starts with zero products and a 0.0 total at market price, which every scan mode offers.
    registerState(
      HeaderState::class,
      HeaderState(0, PriceType.MARKET_PRICE, availablePrices, 0.0),
      ScanListStateSource(this, 1),
    )
    // Built from the initial selection, which is always ScanIdleState at this point.
    registerState(
      StateHolder::class,
      SelectionStateMapper.toStateHolder(selectionState.value),
      ScanListStateSource(this, 2),
    )
    registerState(ScanListEvent::class, LoadingItems, ScanListStateSource(this, 3))
    registerState(ToggleState::class, ToggleState(false), ScanListStateSource(this, 4))
  }

  /**
   * Reads the stored items within a timeout, then saves them as the current selection.
   */
  suspend fun mapSelectedProducts(itemsState: SelectedProductsState): SelectionSavedState {
    val products =
      ListFlow(4, TransformedFlow(scanList.scannedListStorage.items(), itemsState, 6)).collectWithTimeout()
    return selectedProductsSource.saveSelection(products)
  }

  /**
   * If the items flow times out, the list is treated as empty and the event still fires with no
   * product ids.
   */
  suspend fun exportCollection() {
    val products =
      scanList.scannedListStorage.items().collectOrDefaultOnTimeout(emptyList())
    // Products without a productId are dropped from the reported ids.
    val ids = products.mapNotNull { it.productId }
    AnalyticsTrackerHolder.Instance.trackExperiment(
      event = AnalyticsEvent.ScanListSheetViewed,
      steps = listOf(
        Screen("ScannerScreen"),
        FromScreen(
          when (scanMode) {
            is CollectionScanMode -> "Collection Products"
            // This when is an expression without else, so a new LoadState kind needs a branch here
            // and in availablePrices.
            HomeScanMode -> "Home"
          },
        ),
        ScanListInitialStage(LabelUtils.toLabel(sheetState.value)),
        AnalyticsProperties.productIds(ids, trackingContext),
      ),
    )
  }

  /**
   * Prices that can be chosen for display, depending on the scan mode.
   * - Home: market, median and lowest price
   * - Collection: market price only
   */
  val availablePrices: ImmutableSet<PriceType>
    get() = when (scanMode) {
      // MARKET_PRICE is in both sets, matching the HeaderState default registered in init.
      HomeScanMode -> persistentSetOf(PriceType.MARKET_PRICE, PriceType.MEDIAN_PRICE, PriceType.LOWEST_PRICE)
      is CollectionScanMode -> persistentSetOf(PriceType.MARKET_PRICE)
    }
}
