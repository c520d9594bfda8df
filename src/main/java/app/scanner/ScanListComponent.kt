package app.scanner

import com.arkivanov.decompose.ComponentContext
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.FromScreen
import analytics.events2.ProductIdProperty
import analytics.events2.ScanListInitialStage
import analytics.events2.ScanListSheetViewedEvent
import analytics.events2.Screen
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.bottomsheet.ExpandState
import app.collection3.ProductKey
import app.collection.export.ExportCollectionUseCase
import app.collection.export.ExportFormat
import app.collection.export.PartialScanList
import app.collection.export.ScanList as ScanListSource
import app.collection3.ProductsListKey
import app.export.CollectionExporter
import app.navigation.Marker
import app.collection3.SelectedProductsSource
import app.flow2.collectOrDefaultOnTimeout
import app.flow2.collectWithTimeout
import app.pricing.PriceType
import app.scan.ScanProductMapper
import app.scan3.ScannedProduct
import app.scanmode.CollectionScanMode
import app.scanmode.HomeScanMode
import app.scanmode.ScanMode
import app.settings.ClearScanListStorage
import app.settings.CollectionScanListKey
import app.settings.DisplayPriceSource
import app.settings.SaveDisplayPriceSetting
import app.settings.ScanListKey
import app.settings.ScanListRepositoryFactory
import app.settings.Scannable
import app.settings.ScanningTabObject
import app.util.toLatLng
import app.navigation.ProductDetails
import app.navigation.PushNewAction
import app.navigation.SelectCollections2
import app.collection.select.MoveScanList
import app.scan.ScanComponent
import app.productdetails2.ScanForCollectionOrigin
import app.productdetails2.ScanList
import dialogs.navigate
import ui.paging.ItemSortOrder
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock

/**
 * Scan list state for one scan mode: the list storage, search, selection, bottom sheet position
 * and the displayed price.
 */
class ScanListComponent(
  componentContext: ComponentContext,
  scanListSourceProvider: Scannable,
  internal val scanMode: ScanMode,
  internal val selectedProductsSource: SelectedProductsSource,
  internal val scanListDisplayPriceSource: DisplayPriceSource,
  internal val exportCollectionUseCase: ExportCollectionUseCase,
  internal val collectionExporter: CollectionExporter,
  internal val systemNavigation: Marker,
) : ScanListBase(componentContext) {
  /**
   * Declared before scanList on purpose: property initializers run in order, and scanList needs
   * this key.
   */
  internal val scanModeState: ScanListKey = when (scanMode) {
    HomeScanMode -> ScanningTabObject.INSTANCE
    is CollectionScanMode -> CollectionScanListKey(scanMode.collectionId)
  }
  /**
   * The cast throws ClassCastException if the provider is not a ScanListRepositoryFactory.
   */
  internal val scanList =
    (scanListSourceProvider as ScanListRepositoryFactory).storageFor(scanModeState)

  val isLoading = MutableStateFlow(false)
  val searchQuery = MutableStateFlow("")
  val selectionState = MutableStateFlow<SelectionState>(ScanIdleState)
  internal var lastUpdateMillis = Clock.System.now().toEpochMilliseconds()
  val sheetState: MutableStateFlow<ExpandState> = MutableStateFlow(ExpandState.MINIMAL)

  private val displayPriceStore = (scanListDisplayPriceSource as ClearScanListStorage).dataStore

  // Stored display price preference: only 2 and 1 are recognised, anything else is the market price.
  val displayPriceFlow = displayPriceStore.data.map { prefs ->
    when (prefs[intPreferencesKey("scan_list_display_price")]) {
      2 -> PriceType.LOWEST_PRICE
      1 -> PriceType.MEDIAN_PRICE
      else -> PriceType.MARKET_PRICE
    }
  }

  /**
   * Runs after the property initializers above, so selectionState and scanMode are already set
   * here.
   */
  init {
    registerState(SheetState::class, SheetState(ExpandState.MINIMAL)) { sheetState.map { SheetState(it) } }
    // Starts with zero products and a 0.0 total at market price, which every scan mode offers.
    registerState(
      HeaderState::class,
      HeaderState(0, PriceType.MARKET_PRICE, availablePrices, 0.0),
    ) {
      combine(scanList.store.observeProducts(), displayPriceFlow) { products, price -> scanningHeaderFrom(products, price) }
    }
    // Always ScanIdleState at this point.
    registerState(SelectionState::class, selectionState.value) { selectionState }
    // The items matching the search query (by name, ignoring case), with the price they show.
    registerState(ScanListEvent::class, LoadingItems) {
      combine(scanList.store.observeProducts(), searchQuery, displayPriceFlow) { products, query, price ->
        ItemsState(products.filter { it.name.contains(query.trim(), ignoreCase = true) }.toImmutableSet(), price)
      }
    }
  }

  /**
   * The header: how many cards the list holds and their total at the shown price; a product without
   * that price counts 0.
   */
  private fun scanningHeaderFrom(products: List<ScannedProduct>, price: PriceType) = HeaderState(
    products.sumOf { it.quantity },
    price,
    availablePrices,
    products.sumOf { it.quantity * (priceOf(it, price) ?: 0.0) },
  )

  fun onDisplayPriceChange(price: PriceType) = launch {
    displayPriceStore.edit { SaveDisplayPriceSetting(price)(it) }
  }

  fun onIncreaseQuantity(key: ProductKey) = launch { scanList.store.increaseQuantity(key) }

  fun onDecreaseQuantity(key: ProductKey) = launch { scanList.store.decreaseQuantity(key) }

  fun onQuantityChange(key: ProductKey, quantity: Int) = launch { scanList.store.setQuantity(key, quantity) }

  fun onRemoveProduct(key: ProductKey) = launch { scanList.store.removeProduct(key) }

  fun onClearListClick() = launch { scanList.clearItems() }

  /** Shares the whole scan list, as the share settings ask (text or a CSV file). */
  fun onShareClick() = launch { exportCollectionUseCase.loadAndExport(ScanListSource(scanModeState), ExportFormat.CSV) }

  /**
   * Shares the selected products as product links (ProductLinkLauncher): only stored products whose keys are
   * selected; nothing while idle.
   */
  fun onShareSelectedClick() = launch { ProductLinkLauncher(this)() }

  /** A long press starts selection with [product]; an active selection stays as it is. */
  fun onProductLongClick(product: ScannedProduct) {
    launch(DisplayPriceUpdater(this, product)::invoke)
  }

  /** Selects every scan of the list (PriceRefreshJob). */
  fun onSelectAllClick() {
    launch(PriceRefreshJob(this)::invoke)
  }

  /** The selection actions' deselect: no scan selected. */
  fun onDeselectAllClick() {
    selectionState.value = SelectedProductsState(emptySet())
  }

  /** Saves the selected scans: a signed-in user picks the collections they move to (MoveScanList). */
  fun onSaveSelectedClick() {
    val selection = selectionState.value as? SelectedProductsState ?: return
    (componentContext as ScanComponent).launchAuth {
      val key = mapSelectedProducts(selection)
      selectionState.value = ScanIdleState
      navigate(PushNewAction(SelectCollections2(MoveScanList(key, scanModeState))))
    }
  }

  /** Removes the selected scans from the list (after the confirmation) and leaves selection mode. */
  fun onDeleteSelectedConfirmed() {
    val selection = selectionState.value as? SelectedProductsState ?: return
    selectionState.value = ScanIdleState
    launch { scanList.store.removeProducts(selection.selectedProducts.map { it.toLatLng() }.toSet()) }
  }

  /** Leaves selection mode (ResetStateLambda). */
  fun onCancelSelectionClick() {
    selectionState.value = ScanIdleState
  }

  /** A scan's click opens its product's details, with this scan list as the origin; while selecting, it toggles the scan. */
  fun onProductClick(product: ScannedProduct) {
    val state = selectionState.value
    if (state is SelectedProductsState) {
      val others = state.selectedProducts.filterNot { it.toLatLng() == product.toLatLng() }.toSet()
      selectionState.value = SelectedProductsState(if (others.size < state.selectedProducts.size) others else others + product)
      return
    }
    openDetails(product)
  }

  private fun openDetails(product: ScannedProduct) = launch {
    val origin = when (scanMode) {
      HomeScanMode -> ScanList(product.id, ItemSortOrder.entries.first())
      is CollectionScanMode -> ScanForCollectionOrigin(product.id, ItemSortOrder.entries.first(), scanMode.collectionId)
    }
    navigate(PushNewAction(ProductDetails(origin)))
  }

  fun onSearchQueryChange(query: String) {
    searchQuery.value = query
  }

  fun onSheetStateChange(state: ExpandState) {
    sheetState.value = state
  }

  /**
   * Reads the stored items within a timeout, then saves the selected ones as the current selection.
   */
  suspend fun mapSelectedProducts(itemsState: SelectedProductsState): ProductsListKey {
    val products = collectWithTimeout(scanList.store.observeProducts())
      .filter { it in itemsState.selectedProducts }
      .map { it.toLatLng() }
    return selectedProductsSource.saveSelection(products)
  }

  /**
   * If the items flow times out, the list is treated as empty and the event still fires with no
   * product ids (the product-id list property, AnalyticsProperties.productIds, exists nowhere; the
   * ids go as one product_id property each).
   */
  suspend fun exportCollection() {
    val products = collectOrDefaultOnTimeout(scanList.store.observeProducts(), emptyList())
    val ids = products.map { it.id }
    AnalyticsTrackerHolder.Instance.trackExperiment(
      ScanListSheetViewedEvent.INSTANCE,
      listOf(
        Screen("ScannerScreen"),
        FromScreen(
          when (scanMode) {
            is CollectionScanMode -> "Collection Products"
            // This when is an expression without else, so a new ScanMode kind needs a branch here
            // and in availablePrices.
            HomeScanMode -> "Home"
          },
        ),
        ScanListInitialStage(sheetState.value.name.lowercase()),
      ) + ids.map { ProductIdProperty(it.id) },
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

private fun priceOf(product: ScannedProduct, price: PriceType) = when (price) {
  PriceType.MARKET_PRICE -> product.marketPrice
  PriceType.MEDIAN_PRICE -> product.medianPrice
  PriceType.LOWEST_PRICE -> product.lowestPrice
}
