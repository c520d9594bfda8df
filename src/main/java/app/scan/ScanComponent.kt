package app.scan

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.DefaultCondition
import analytics.events2.DefaultLanguage
import analytics.events.DefaultPrinting
import analytics.events2.ItemsScanned
import analytics.events2.PauseScanningTapped
import analytics.events2.ProductLine
import analytics.events2.ScanDurationProperty
import analytics.events2.ScanSessionStartedEvent
import account.user.AuthenticationSource
import categoryusage.CategoryUsageSource
import app.category.CategorySelection
import app.camera.DebugCropHandler
import app.design.MessageType
import app.detection.DetectionApi
import app.detection.SearchHandler
import app.dispatch4.IoDispatcher
import listentry.FeedbackHandler
import app.experiments.ExperimentKey
import app.experiments.FeatureFlag
import app.collection.export.ExportCollectionUseCase
import app.flags.FeatureFlagProvider
import app.flags.FeatureFlagRepository
import app.flow.eventFlow
import app.flow.firstValue
import app.flow.firstValueOr
import app.flow.shareOn
import app.haptics.HapticFeedback
import app.ids.ProductId
import app.links.AppLinks
import app.logging.AppLogger
import app.mappers.toProductDetails
import app.mappers.toProductKey
import app.mappers.toScanListKey
import app.ocr.BowOcrConfig
import app.permission.CameraPermission
import app.permissions3.PermissionsRepository
import app.preferences.toScanEntryOptions
import app.pricing.PriceType
import app.collection3.ProductDetails
import app.collection3.ProductKey
import app.collection3.ProductVariantsSource
import app.collection3.ProductsSource
import app.products.ScanEntryOptions
import app.products.ScanEntrySelection
import app.result.LoadResult
import app.scanhelpers.defaultCategoryFilter
import app.scanhelpers.selectSku
import app.settings.ScanListRepository
import app.settings.ScanListRepositoryFactory
import app.scanmode.CameraConfiguration
import app.scanmode.CollectionScanMode
import app.scanmode.FrameCaptureConfig
import app.scanmode.ListScanMode
import app.scan3.ScannedProduct
import app.scansettings.DisplayPriceSource
import app.settings2.ScanSettingsRepository
import app.sku.SkuId
import app.sound.SoundPlayer
import app.textextraction.CameraStore
import app.usecases.ChangeScanListProductQuantityUseCase
import app.usecases.UpsertScanListProductPropertiesUseCase
import app.camera2.Config
import app.camera2.FalconVision
import app.vision.ScanState
import collection.service.ProductsService
import com.arkivanov.decompose.ComponentContext
import lifecycle.delegate.Lifecycle
import com.arkivanov.essenty.lifecycle.subscribe
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext

public class ScanComponent(
    componentContext: ComponentContext,
    scanListSourceProvider: ScanListRepositoryFactory,
    private val links: AppLinks,
    private val scanMode: CollectionScanMode,
    private val permissionsSource: PermissionsRepository,
    private val scanningUseCase: DetectionApi,
    gameCategorySource: CategoryUsageSource,
    private val scanSettingsSource: ScanSettingsRepository,
    private val displayPriceSource: DisplayPriceSource,
    private val productsSource: ProductsSource,
    private val experimentSource: FeatureFlagRepository,
    private val scanningTooltipSource: ScanListRepository,
    private val productVariantsSource: ProductVariantsSource,
    private val authenticationSource: AuthenticationSource,
    private val scanEntryOptionsCoordinator: FeedbackHandler,
    private val upsertScanListProductPropertiesUseCase: UpsertScanListProductPropertiesUseCase,
    private val changeScanListProductQuantityUseCase: ChangeScanListProductQuantityUseCase,
    private val exportCollectionUseCase: ExportCollectionUseCase,
    private val falconVision: FalconVision,
    private val ocrTextExtractor: CameraStore,
    private val cameraBinderProvider: Config,
    private val scanDebugInterceptor: DebugCropHandler,
    private val hapticFeedback: HapticFeedback,
    private val scanSoundEffectPlayer: SoundPlayer,
    private val navigateToScanDebugMenuUseCase: SearchHandler,
    private val featureFlagSource: FeatureFlagProvider,
    private val productsService: ProductsService,
    private val ioDispatcher: IoDispatcher,
) : ScanComponentBase(componentContext) {

    public var onExtractedTextChecked: Boolean? = null

    private val scanModeKey = scanMode.toScanListKey()
    private val backGestureSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BackGestureSource(this) }

    public val gameCategories = gameCategorySource.selectedCategory.shareOn(ioDispatcher)
    private val categoryStore = com.google.firebase.messaging.z_2(gameCategorySource)

    private val isScanning: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val scanState: MutableStateFlow<ScanState> = MutableStateFlow(ScanState.Idle)
    private val eventBus = MutableSharedFlow<ScanEffect>()
    private val eventObserverDisposeController = eventFlow<ScanEvent>()
    private val editingQuantityProductId: AtomicLong = AtomicLong(0)

    public val scannedProductSku: MutableStateFlow<ProductKey?> =
        MutableStateFlow<ProductKey?>(null)

    public val isFlashlightOn: MutableStateFlow<Boolean> = MutableStateFlow(false)
    // Scanning starts out paused. It only unpauses on the first resume and pauses again on every
    // pause.
    public val isScanningPaused: MutableStateFlow<Boolean> = MutableStateFlow(true)

    public val currentScanStatus: MutableStateFlow<ScanStatus> = MutableStateFlow(ScanStatus.Idle)

    // Start of the current scan session; used to report its duration and the items scanned since.
    public val lastScanTime: MutableStateFlow<Instant> = MutableStateFlow(Clock.System.now())

    public val entryPanel: MutableStateFlow<EntryPanelState> = MutableStateFlow(EntryPanelState.Closed)
    public val listPanel: MutableStateFlow<ListPanelState> = MutableStateFlow(ListPanelState.Collapsed)

    public val listState = scanListSourceProvider.forKey(scanModeKey)

    public val scannedProductsList: MutableStateFlow<List<ScannedProduct>?> = MutableStateFlow(null)

    public val experimentScanFrameCapture =
        experimentSource.payload(ExperimentKey.SCAN_FRAME_CAPTURE, FrameCaptureConfig::class)
            .shareOn(ioDispatcher)

    public val scanCameraConfiguration =
        experimentSource.payload(ExperimentKey.SCAN_CAMERA_CONFIGURATION, CameraConfiguration::class)
            .shareOn(ioDispatcher)

    public val pokemonBowOcr =
        experimentSource.payload(ExperimentKey.POKEMON_BOW_OCR, BowOcrConfig::class)
            .shareOn(ioDispatcher)

    init {
        val lifecycle = componentContext.lifecycle
        lifecycle.subscribe(CloseableCallback(lifecycle, this))

        // Paused state follows the lifecycle, not user action.
        componentContext.lifecycle.subscribe(
            onResume = { isScanningPaused.value = false },
            onPause = { isScanningPaused.value = true },
        )

        // The session-start event is sent once per component, when it is constructed.
        launchInScope { trackScanSessionStarted() }

        // These callbacks reset the flashlight and the current product key, so neither survives
        // the event that triggers them.
        registerCallback { isFlashlightOn.value = false }
        registerCallback { scannedProductSku.value = null }

        registerSavedState(ProductSheet::class, ProductSheet.Hidden) { }
        registerSavedState(TooltipState::class, TooltipState.Hidden) { }
        registerSavedState(ExportState::class, ExportState.Idle) { }
        registerSavedState(DebugMenuState::class, DebugMenuState.Closed) { }
        registerSavedState(CategoryFilterState::class, CategoryFilterState(defaultCategoryFilter())) { }
        registerSavedState(VariantsState::class, VariantsState.Hidden) { }
        registerSavedState(FlashState::class, FlashState(false)) { }
        registerSavedState(
            CategoryPickerState::class,
            CategoryPickerState(
                null,
                CategorySelection(gameCategorySource.currentCategoryBlocking(), persistentListOf()),
            ),
        ) { }
        registerSavedState(PriceDisplayState::class, PriceDisplayState(null, PriceType.MARKET_PRICE)) { }
        registerSavedState(ZoomState::class, ZoomState(false)) { }
        registerSavedState(AutoAddState::class, AutoAddState(false)) { }
        // Only these last three registrations copy a restored value back into a flow. The earlier
        // ones register a default with an empty restore callback.
        registerSavedState(EntryPanelState::class, EntryPanelState.Closed) { entryPanel.value = it }
        // The default is read from currentScanStatus at construction time, which is Idle.
        registerSavedState(ScanStatus::class, currentScanStatus.value) { currentScanStatus.value = it }
        registerSavedState(ListPanelState::class, ListPanelState.Collapsed) { listPanel.value = it }

        // The lifecycle is checked again after setup. If it is already DESTROYED, a subscription
        // would never be called back, so the extractor is closed here. runCatching keeps a failing
        // close from throwing out of the constructor.
        val lifecycleAfterSetup = componentContext.lifecycle
        if (lifecycleAfterSetup.state == Lifecycle.State.DESTROYED) {
            runCatching { ocrTextExtractor.close() }
        } else {
            lifecycleAfterSetup.subscribe(CloseableCallback(this))
        }
    }

    private suspend fun addScannedProduct(
        product: ProductDetails,
        entrySelection: LoadResult<ScanEntrySelection>,
    ) {
        // A selection still Loading is treated the same as a Failure. The SKU is then chosen from
        // options built from null preferences.
        val selection = when (entrySelection) {
            is LoadResult.Failure, is LoadResult.Loading -> null
            is LoadResult.Success -> entrySelection.data
        }
        val preferences = selection?.preferences
        val sku = selectSku(product.skus, preferences.toScanEntryOptions())
        // With no matching SKU the scan is dropped after logging. The list, the current key and
        // the sound are all left untouched.
        if (sku == null) {
            AppLogger.logLazy(null, { "No matching SKU found for product ${product.id}" }, 3)
            return
        }
        val scanned = ScannedProduct(
            product.id,
            SkuId(sku.id),
            sku.condition,
            sku.language,
            sku.printing,
            product.name,
            1,
            Clock.System.now(),
            product.setName,
            product.marketPrice,
            product.midPrice,
            product.lowPrice,
            product.imageUrl,
            product.productLine.name,
            product.rarity,
            product.number,
            product.groupId,
        )
        // The current product key is set before the list is updated, so observers of
        // scannedProductSku see the new scan first.
        scannedProductSku.update { scanned.toProductKey() }
        listState.add(scanned)

        // Only the first emitted settings value is read, so the sound check reflects the settings
        // at the moment of this scan.
        if (scanSettingsSource.settings.firstValue().isSoundEnabled) {
            scanSoundEffectPlayer.playScanSound(product.marketPrice)
        }
    }

    private suspend fun fetchProductDetails(productId: ProductId): LoadResult<ProductDetails> =
        try {
            val details = productsService.productDetails(productId).toProductDetails()
            if (details == null) {
                LoadResult.Failure(RuntimeException("Failed to map product details"))
            } else {
                LoadResult.Success(details)
            }
        } catch (e: Exception) {
            // Catching Exception also catches CancellationException. ensureActive rethrows when
            // this coroutine is cancelled, so a cancellation propagates instead of being logged
            // and returned as a Failure.
            coroutineContext.ensureActive()
            AppLogger.log("Error fetching product details for product id: $productId", 4, e)
            LoadResult.Failure(e)
        }

    private suspend fun swapSetIfEnabled(setName: String): String? =
        if (featureFlagSource.flagState(FeatureFlag.SWAP_SET).firstValueOr(false)) setName else null

    private suspend fun upsertProductProperties(
        product: ProductKey,
        productId: ProductId,
        options: ScanEntryOptions,
        quantity: Int,
    ) {
        // The upsert key holds only the product id. The product argument is used just to refresh
        // the list.
        val key = ProductKey(productId, null)
        val result = upsertScanListProductPropertiesUseCase.upsert(scanModeKey, key, options, quantity, true)
        // Only a Success updates the current key, refreshes the list and shows the confirmation.
        if (result is LoadResult.Success) {
            val upserted = result.data
            scannedProductSku.update { upserted.product }
            listState.refresh(product)
            showMessage(MessageType.SUCCESS, resources.getString(2131755758))
        }
        // An error shows the error message. A result that is neither Success nor an error shows
        // nothing.
        if (result.errorOrNull() != null) {
            showMessage(
                MessageType.ERROR,
                resources.getString(2131755756),
                resources.getString(2131755755),
            )
        }
    }

    // Reports how long the session lasted and how many products were scanned since it started.
    private suspend fun trackScanSession() {
        // inWholeSeconds truncates, so 95.8 seconds elapsed is reported as 95.
        val durationSeconds = (Clock.System.now() - lastScanTime.value).inWholeSeconds
        val products = listState.store.observeProducts().firstValue()
        // The comparison is strict, so a product whose scannedAt equals the session start is not
        // counted.
        val itemsScanned = products.count { it.scannedAt > lastScanTime.value }
        AnalyticsTrackerHolder.Instance.track(
            PauseScanningTapped,
            listOf(ScanDurationProperty(durationSeconds), ItemsScanned(itemsScanned)),
        )
    }

    private suspend fun trackScanSessionStarted() {
        val options = currentScanEntryOptions()
        AnalyticsTrackerHolder.Instance.track(
            ScanSessionStartedEvent,
            listOf(
                ProductLine(resources.getString(gameCategories.firstValue().nameRes)),
                DefaultCondition(options.condition ?: ""),
                DefaultLanguage(options.language ?: ""),
                DefaultPrinting(options.printing ?: ""),
            ),
        )
    }

    override fun onComponentDestroyed() {
        if (scanMode is ListScanMode) {
            // This runs during destruction, so it launches in a fresh scope rather than the
            // component's own. SupervisorJob keeps a failure in tracking isolated. Only list scan
            // mode reports the session.
            CoroutineScope(ioDispatcher + SupervisorJob()).launch { trackScanSession() }
        }
    }

    public suspend fun currentScanEntryOptions(): ScanEntryOptions {
        // Loading values are skipped, so this waits for the first settled result. A Failure then
        // falls back to options derived from null preferences.
        val result = scanEntryOptionsCoordinator.entryPreferences
            .filter { it !is LoadResult.Loading }
            .firstValue()
        val preferences = when (result) {
            is LoadResult.Failure, is LoadResult.Loading -> null
            is LoadResult.Success -> result.data
        }
        return preferences.toScanEntryOptions()
    }

    public fun observeCameraPermission() =
        permissionsSource.observe(CameraPermission).map { it.isGranted }

    public fun launchAuth(authBlock: suspend () -> Unit) {
        launchInScope { authBlock() }
    }
}
