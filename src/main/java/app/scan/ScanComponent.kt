package app.scan

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.DefaultCondition
import analytics.events2.DefaultLanguage
import analytics.events2.DefaultPrinting
import analytics.events2.ItemsScanned
import analytics.events2.PauseScanningTapped
import analytics.events2.ProductLine
import analytics.events2.ScanDurationProperty
import analytics.events2.ScanSessionStartedEvent
import account.user.AuthenticationSource
import categoryusage.CategoryUsageSource
import app.category.CategorySelection
import app.camera.DebugCropHandler
import app.compose.ErrorType as MessageType
import app.detection.DetectionApi
import app.detection.SearchHandler
import app.dispatch4.IoDispatcher
import com.lannotec.lannotec.R
import listentry.FeedbackHandler
import app.experiment.ExperimentKey
import app.experiment.FeatureFlag
import app.experiment.ExperimentVariant
import app.collection.export.ExportCollectionUseCase
import app.flags.FeatureFlagProvider
import app.flags.FeatureFlagRepository
import app.flow2.createMutableSharedFlow as eventFlow
import kotlinx.coroutines.flow.first as firstValue
import app.flow2.shareInBackgroundDefault as shareOn
import app.haptics.HapticFeedback
import collection.service.LongIds as ProductId
import app.network.api.AppUrls as AppLinks
import logging.Logger as AppLogger
import app.util.ProductDetailsParser
import app.util.toLatLng
import app.camera.CameraPermission
import app.navigation.CameraPermission2
import app.navigation.PushNewAction
import app.navigation.WebViewScreen
import app.webview.WebViewUrl
import account.user.AuthenticatedUser
import app.user.storage.UserStorage
import org.koin.core.context.GlobalContext
import dialogs.navigate
import app.permissions.PermissionState
import app.permissions3.PermissionsSource as PermissionsRepository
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
import app.scanmode.CollectionScanMode
import app.scanmode.HomeScanMode as ListScanMode
import app.scanmode.ScanMode
import app.settings.CollectionScanListKey
import app.settings.ScanListKey
import app.settings.ScanningTabObject
import app.scan3.ScannedProduct
import app.settings.DisplayPriceSource
import app.settings2.ScanSettingsRepository
import app.sound.SoundPlayer
import app.sound.playScanSound
import app.textextraction.CameraStore
import app.usecases.ChangeScanListProductQuantityUseCase
import app.usecases.UpsertScanListProductPropertiesUseCase
import app.camera2.Config
import app.camera2.FalconVision
import app.detection.ConfidentDetection
import app.detection.PotentialCardData
import app.camera2.CardResult
import app.camera2.PotentialCard
import app.variant.VariantSource
import game.category.GameCategory
import collection.service.ProductsService
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.arkivanov.essenty.lifecycle.subscribe
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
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
    internal val links: AppLinks,
    internal val scanMode: ScanMode,
    private val permissionsSource: PermissionsRepository,
    private val scanningUseCase: DetectionApi,
    private val gameCategorySource: CategoryUsageSource,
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
    private val exportCollectionUseCase: ExportCollectionUseCase?,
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

    // The home scanner keeps the scanning tab's list; a collection's scanner keeps that collection's.
    private val scanModeKey: ScanListKey = when (scanMode) {
        is CollectionScanMode -> CollectionScanListKey(scanMode.collectionId)
        else -> ScanningTabObject.INSTANCE
    }

    // The active game (the first game while none is stored).
    public val gameCategories = gameCategorySource.activeCategoryFlow
        .map { id -> id?.let(GameCategory::fromId) ?: GameCategory.entries.first() }
        .shareOn(ioDispatcher)

    // Whether the user has scanning on (play / pause, refreshTimestamp); on from the start, as the scan
    // screen scans once the camera shows.
    internal val isScanning: MutableStateFlow<Boolean> = MutableStateFlow(true)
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

    // The potential cards offered for a pick (null while none is offered), the pick (null when the
    // choice is dismissed) and when the last pick came (ThrottledCollector).
    internal val potentialCards: MutableStateFlow<CardsState?> = MutableStateFlow(null)
    public val selectedPotentialCard: MutableSharedFlow<ProductDetails?> = MutableSharedFlow(extraBufferCapacity = 1)
    public val requestCounter: AtomicLong = AtomicLong(0)

    public val experimentScanFrameCapture =
        experimentSource.observe(ExperimentKey.SCAN_FRAME_CAPTURE, ExperimentVariant::class)
            .shareOn(ioDispatcher)

    public val scanCameraConfiguration =
        experimentSource.observe(ExperimentKey.SCAN_CAMERA_CONFIGURATION, ExperimentVariant::class)
            .shareOn(ioDispatcher)

    public val pokemonBowOcr =
        experimentSource.observe(ExperimentKey.POKEMON_BOW_OCR, ExperimentVariant::class)
            .shareOn(ioDispatcher)

    init {
        // A new scan session starts each time the scanner resumes (CloseableCallback kind 1).
        componentContext.lifecycle.subscribe(onResume = { lastScanTime.value = Clock.System.now() })

        // Paused state follows the lifecycle, not user action.
        componentContext.lifecycle.subscribe(
            onResume = { isScanningPaused.value = false },
            onPause = { isScanningPaused.value = true },
        )

        // Each detection of the camera's frames goes into the scan list, with the entry
        // preferences as they are then (ThrottledCollector passes on its product details: a
        // confident card, or the potential card the user picks).
        launch {
            scanningUseCase.detectionResults
                .map { (_, result) -> result }
                .filter { !isScanningPaused.value }
                .throttledProducts(this@ScanComponent)
                .collect { product ->
                    val preferences = scanEntryOptionsCoordinator.entryPreferences
                        .filter { it !is LoadResult.Loading }
                        .firstValue()
                    val selection = when (preferences) {
                        is LoadResult.Success -> LoadResult.Success(ScanEntrySelection(preferences.data))
                        is LoadResult.Failure -> preferences
                        is LoadResult.Loading -> preferences
                    }
                    addScannedProduct(product, selection)
                }
        }

        // The session-start event is sent once per component, when it is constructed.
        launch { trackScanSessionStarted() }

        // These callbacks reset the flashlight and the current product key, so neither survives
        // the event that triggers them.
        registerCallback { isFlashlightOn.value = false }
        registerCallback { scannedProductSku.value = null }

        registerSavedState(ProductSheet::class, ProductSheet.Hidden) { }
        registerSavedState(TooltipState::class, TooltipState.Hidden) { }
        registerSavedState(ExportState::class, ExportState.Idle) { }
        registerSavedState(DebugMenuState::class, DebugMenuState.Closed) { }
        registerSavedState(CategoryFilterState::class, defaultCategoryFilter()) { }
        registerSavedState(VariantsState::class, VariantsState.Hidden) { }
        registerSavedState(FlashState::class, FlashState(false)) { }
        registerSavedState(
            CategoryPickerState::class,
            CategoryPickerState(
                null,
                CategorySelection(GameCategory.entries.first(), persistentListOf()),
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
            // CloseableCallback kind 0: the extractor is closed when the component is destroyed.
            lifecycleAfterSetup.doOnDestroy { runCatching { ocrTextExtractor.close() } }
        }
    }

    private suspend fun addScannedProduct(
        product: ProductDetails,
        entrySelection: LoadResult<ScanEntrySelection>,
        replacing: ScannedProduct? = null,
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
            AppLogger.warningLazy { "No matching SKU found for product ${product.productId}" }
            return
        }
        val scanned = ScannedProduct(
            id = product.productId,
            sku = sku.sku,
            condition = sku.condition.orEmpty(),
            variant = sku.variant.orEmpty(),
            language = sku.language.orEmpty(),
            name = product.name,
            quantity = replacing?.quantity ?: 1,
            dateAdded = Clock.System.now(),
            setName = product.setName,
            marketPrice = product.marketPrice,
            lowestPrice = product.lowestPrice,
            medianPrice = product.medianPrice,
            rarityName = product.rarityName,
            collectorNumber = product.collectorNumber,
            setCode = product.setCode,
            productLineName = product.productLineName,
            categoryId = product.categoryId,
        )
        // The current product key is set before the list is updated, so observers of
        // scannedProductSku see the new scan first.
        scannedProductSku.update { ProductKey(scanned.id, scanned.sku) }
        // A set swap puts the printing in the place of the scan it replaces.
        if (replacing != null) return listState.store.replaceProduct(replacing.toLatLng(), scanned)
        listState.add(scanned)

        // Only the first emitted settings value is read, so the sound check reflects the settings
        // at the moment of this scan.
        if (scanSettingsSource.settingsFlow.firstValue().isPlaySoundsEnabled) {
            scanSoundEffectPlayer.playScanSound(product.marketPrice)
        }
    }

    private suspend fun fetchProductDetails(productId: ProductId): LoadResult<ProductDetails> =
        try {
            val details = ProductDetailsParser.parse(productsService.fetchProductDetails(productId.id))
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
            AppLogger.error("Error fetching product details for product id: $productId", e)
            LoadResult.Failure(e)
        }

    internal suspend fun swapSetIfEnabled(setName: String): String? =
        if (featureFlagSource.observeFlag(FeatureFlag.SWAP_SET).firstValue()) setName else null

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
            showMessage(MessageType.SUCCESS, resources.getString(R.string.product_saved_message))
        }
        // An error shows the error message. A result that is neither Success nor an error shows
        // nothing.
        if (result.errorOrNull() != null) {
            showMessage(
                MessageType.ERROR,
                resources.getString(R.string.product_update_error_title),
                resources.getString(R.string.product_update_error_message),
            )
        }
    }

    // Reports how long the session lasted and how many products were scanned since it started.
    internal suspend fun trackScanSession() {
        // inWholeSeconds truncates, so 95.8 seconds elapsed is reported as 95.
        val durationSeconds = (Clock.System.now() - lastScanTime.value).inWholeSeconds
        val products = listState.store.observeProducts().firstValue()
        // The comparison is strict, so a product whose scannedAt equals the session start is not
        // counted.
        val itemsScanned = products.count { it.dateAdded > lastScanTime.value }
        AnalyticsTrackerHolder.Instance.trackExperiment(
            PauseScanningTapped.INSTANCE,
            listOf(ScanDurationProperty(durationSeconds), ItemsScanned(itemsScanned)),
        )
    }

    private suspend fun trackScanSessionStarted() {
        val options = currentScanEntryOptions()
        AnalyticsTrackerHolder.Instance.trackExperiment(
            ScanSessionStartedEvent.INSTANCE,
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

    // The game and the scan experiments' variants sent with each card the camera finds; until the
    // experiments publish, their fallback (no value).
    private val currentCategory = MutableStateFlow(GameCategory.entries.first())
    private val fallbackVariant = ExperimentVariant(VariantSource.FALLBACK_INLINE, null)
    private val frameCaptureVariant = MutableStateFlow(fallbackVariant)
    private val cameraConfigurationVariant = MutableStateFlow(fallbackVariant)
    private val bowOcrVariant = MutableStateFlow(fallbackVariant)

    init {
        launch { gameCategories.collect { currentCategory.value = it } }
        launch { experimentScanFrameCapture.collect { frameCaptureVariant.value = it.toVariant() } }
        launch { scanCameraConfiguration.collect { cameraConfigurationVariant.value = it.toVariant() } }
        launch { pokemonBowOcr.collect { bowOcrVariant.value = it.toVariant() } }
    }

    private fun Any?.toVariant() = this as? ExperimentVariant ?: ExperimentVariant(VariantSource.FALLBACK_INLINE, this)

    /** The camera analyzer's result: a card found in the frame goes to the detector while scanning (not paused). */
    public fun onScanResult(result: CardResult) {
        if (result is PotentialCard && !isScanningPaused.value && isScanning.value) {
            scanningUseCase.frameFlow.tryEmit(
                PotentialCardData(
                    currentCategory.value,
                    result,
                    frameCaptureVariant.value,
                    cameraConfigurationVariant.value,
                    bowOcrVariant.value,
                ),
            )
        }
    }

    /** The game the scanner matches cards of. */
    public val gameCategory: GameCategory get() = currentCategory.value

    public fun observeCameraPermission() =
        permissionsSource.observePermission(CameraPermission).map { it == PermissionState.Granted }

    /**
     * The camera permission as the component last saw it (null until known). The component keeps
     * collecting while the permission screen covers the tab, so the page shows the granted camera
     * on its return instead of starting blank.
     */
    public val cameraPermission: StateFlow<Boolean?> =
        observeCameraPermission().stateIn(scope, SharingStarted.Eagerly, null)

    /** The user picks one of the potential cards: it goes into the scan list. */
    public fun onPotentialCardSelected(product: ProductDetails) {
        potentialCards.value = null
        selectedPotentialCard.tryEmit(product)
    }

    /** The potential cards are closed without a pick: none is added. */
    public fun onPotentialCardsSelectionDismissed() {
        potentialCards.value = null
        selectedPotentialCard.tryEmit(null)
    }

    /** Without camera permission, the screen's request opens the camera permission screen. */
    public fun onNoCameraPermissionClick() {
        launch { navigate(PushNewAction(CameraPermission2.INSTANCE)) }
    }

    /** A long press on the scan screen's top bar opens the scan debug menu. */
    public fun onDebugMenuClick() {
        launch { navigateToScanDebugMenuUseCase() }
    }

    /** Play / pause: a paused scanner adds no card it sees (refreshTimestamp). */
    public fun onPlayPauseClick() {
        launch { refreshTimestamp() }
    }

    /** The potential cards' "Add manually": the add-products search for this scan's list (loadCardsAction). */
    public fun onAddManuallyClick() {
        launch { loadCardsAction() }
    }

    /** The options' Help: the scanning tips in the web view (openWebView). */
    public fun onHelpClick() {
        launch { openWebView(org.koin.core.context.GlobalContext.get().get()) }
    }

    /** The options' default game: [gameCategory] becomes the game the scanner matches cards of. */
    public fun onGameCategorySelected(gameCategory: GameCategory) {
        launch { gameCategorySource.recordCategoryUsage(gameCategory) }
    }

    /** The guest's log-in prompt (LoginPromptState): shown when a guest tries to save. */
    public val loginPrompt: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Runs [authBlock] for a signed-in user; a guest gets the log-in prompt instead. */
    public fun launchAuth(authBlock: suspend () -> Unit) {
        launch {
            if (GlobalContext.get().get<UserStorage>().userState.firstValue() is AuthenticatedUser) authBlock() else loginPrompt.value = true
        }
    }

    public fun onLoginPromptDismissed() {
        loginPrompt.value = false
    }

    /** The last-scanned card's close: the card goes, the scan stays in the list. */
    public fun onScannedProductClose() {
        scannedProductSku.value = null
    }

    /** The last-scanned card's delete: the scan leaves the list and the card goes. */
    public fun onDeleteClick() {
        launch { deleteLatestProduct(this) }
    }

    /** The quantity picked on the last-scanned card. */
    public fun onQuantityPickedForProduct(quantity: Int) {
        val key = scannedProductSku.value ?: return
        launch { changeScanListProductQuantityUseCase.setQuantity(scanModeKey, key, quantity) }
    }

    /** The last-scanned card's quick edit, confirmed: its quantity, in the current entry options, and the saved message. */
    public fun onQuickEditConfirm(quantity: Int) {
        val key = scannedProductSku.value ?: return
        launch { upsertProductProperties(key, key.productId, currentScanEntryOptions(), quantity) }
    }

    /** The last-scanned card's link: the product's page, in its scanned entry options, in the web view. */
    public fun onScannedProductLinkClick(product: ScannedProduct) {
        val url = links.buildProductUrl(product.id.id, product.language, product.condition, product.variant)
        launch { navigate(PushNewAction(WebViewScreen(WebViewUrl(url)))) }
    }

    /** The set swap's sheet over the last-scanned card (ShownProduct, the scan's product); null while hidden. */
    public val overlayState: MutableStateFlow<ScanOverlayState?> = MutableStateFlow(null)

    public fun onShowSwapSetBottomSheet(productId: Long) {
        overlayState.value = ShownProduct(productId)
    }

    public fun onHideSwapSetBottomSheet() {
        overlayState.value = null
    }

    /** The printing picked in the set swap's sheet takes the last scan's place, in its condition, printing, language and quantity. */
    public fun onProductSetSelected(id: Long) {
        onHideSwapSetBottomSheet()
        val key = scannedProductSku.value ?: return
        launch {
            val scanned = listState.store.observeProducts().firstValue().firstOrNull { it.toLatLng() == key } ?: return@launch
            val printing = (fetchProductDetails(ProductId(id)) as? LoadResult.Success)?.data ?: return@launch
            val options = ScanEntryOptions(scanned.condition, scanned.language, scanned.variant)
            addScannedProduct(printing, LoadResult.Success(ScanEntrySelection(options)), scanned)
        }
    }
}
