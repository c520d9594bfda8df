package app.productdetails2

import app.collection.sku.ProductSku
import app.collection2.key
import app.collection3.CollectionProduct
import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import app.collection3.PriceHistory
import app.collection3.PreferredVariant
import app.collection3.PriceHistoryRange
import app.collection3.ProductPriceHistoryKey
import app.collection3.ProductPricingData
import app.collection3.ProductKey
import app.collection3.ProductVariant
import app.collection3.ProductVariantsSource
import app.collection3.ProductsSource
import app.collection3.QuantifiedProduct
import app.collection3.summarizePriceHistory
import app.collection4.ChangeCollectionProductQuantityUseCase
import app.collection4.ProductMarketService
import app.collection4.QuantityCalculator
import app.compose.ErrorType
import app.images.ImageSide
import app.images.ImageUrlBuilder
import app.experiment.FeatureFlag
import app.flags.FeatureFlagProvider
import app.navigation.OverlayNavigator
import app.navigation.ScreenNavigator
import app.network.api.AppUrls
import app.scan3.ScannedProduct
import app.settings.ScanListRepositoryFactory
import app.settings.ScanPreferencesStore
import app.settings.ScanningTabObject
import collection.service.CollectionApi
import collection.service.LongIds
import collection.service.ProductDetailsResponse
import collection.service.ProductsService
import com.arkivanov.decompose.ComponentContext
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.productdetails.AddVariant
import com.lannotec.lannotec.collection.productdetails.EditVariant
import com.lannotec.lannotec.collection.productdetails.SelectVariantForPricing
import com.lannotec.lannotec.collection.productdetails.VariantDialogState
import game.category.GameCategory
import game.mana.ManaSymbolParser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.Clock
import logging.Logger
import model.DefaultsHolder
import model.ProductAction
import model.SetQuantity
import org.koin.core.context.GlobalContext

/** One SKU of the product: the condition, printing and language it is sold in. */
data class SkuOption(val sku: ProductSku, val condition: String, val printing: String, val language: String) {
    val variant: ProductVariant get() = ProductVariant(EntryVariant(printing), EntryCondition(condition), EntryLanguage(language))
}

/** The product's name, set, rarity, image and SKUs; the texts are null while loading, [failed] when the load failed. */
data class ProductHeader(
    val productId: LongIds,
    val imageUrl: String,
    val name: String? = null,
    val setName: String? = null,
    val rarity: String? = null,
    val skus: List<SkuOption> = emptyList(),
    val failed: Boolean = false,
)

/** The selected SKU and its prices, null while they load; [isFallback] when the SKU's prices failed and the product's are shown. */
data class SkuPricing(val selected: SkuOption? = null, val pricing: ProductPricingData? = null, val isFallback: Boolean = false)

/**
 * The open variant dialog ([state] null when none is open): the chosen printing, condition and
 * language, the SKU they name (null when none does), the quantity to add and the quantity picker
 * open over it ([picker] null when closed).
 */
data class VariantDialog(
    val state: VariantDialogState? = null,
    val selected: ProductVariant? = null,
    val sku: SkuOption? = null,
    val quantity: Int = 1,
    val picker: QuantityPicker? = null,
)

/** The product's entries in the origin's collection, one per variant (SKU), each with its quantity. */
data class OwnedVariants(val items: List<CollectionProduct> = emptyList())
/** The swap-set sheet, open on [productId] (null when closed); [enabled] when the swap set feature flag is on. */
data class SwapSetSheet(val enabled: Boolean = false, val productId: Long? = null)

/** The selected SKU's sales over [range], null while they load. */
data class PriceHistoryState(val range: PriceHistoryRange, val history: PriceHistory? = null)

/**
 * Plain Kotlin twin of ProductDetailsComponent (still pending): the details of the origin's focused
 * product from the product endpoint, the selected SKU's prices (the product's when those fail), its
 * price history over the selected range, adding the SKU to the origin's collection, and the
 * product's variants in that collection: their quantity, edit (replaceVariant) and delete.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ProductDetailsScreenComponent internal constructor(
    componentContext: ComponentContext,
    private val origin: ProductDetailsOrigin,
    private val productsService: ProductsService,
    private val productMarketService: ProductMarketService,
    private val productsSource: ProductsSource,
    private val variantsSource: ProductVariantsSource,
    private val scanPreferences: ScanPreferencesStore,
    private val scanLists: ScanListRepositoryFactory,
    private val collectionApi: CollectionApi,
    private val symbolParser: ManaSymbolParser,
    private val overlayNavigator: OverlayNavigator,
    private val changeCollectionProductQuantityUseCase: ChangeCollectionProductQuantityUseCase,
) : SwapBaseFragment(componentContext) {
    private var productId = LongIds(origin.focusedProductId)
    private val details = MutableStateFlow<ProductDetailsResponse?>(null)
    private val selectedSku = MutableStateFlow<SkuOption?>(null)
    private val range = MutableStateFlow(PriceHistoryRange.MONTH)
    private val header = MutableStateFlow(ProductHeader(productId, ImageUrlBuilder.buildUrl(productId, DefaultsHolder.MEDIUM, ImageSide.FRONT)))

    /** The collection the origin belongs to; only then can the product be added to it. */
    private val collectionId = when (origin) {
        is CollectionOrigin -> origin.collectionId
        is ScanForCollectionOrigin -> origin.collectionId
        else -> null
    }
    val canAddToCollection: Boolean get() = collectionId != null

    /** A variant can be added to the origin's collection, or to the scan list the product was opened from. */
    val canAddVariant: Boolean get() = collectionId != null || origin is ScanList

    private val dialog = MutableStateFlow(VariantDialog())
    private val extras = MutableStateFlow(ProductExtras())
    private val swapSet = MutableStateFlow(SwapSetSheet())
    /** The SKU selected before the dialog opened, selected again when it is dismissed. */
    private var skuBeforeDialog: SkuOption? = null

    init {
        registerState(ProductHeader::class, header.value) { header }
        registerState(SkuPricing::class, SkuPricing()) {
            selectedSku.transformLatest { sku ->
                emit(SkuPricing(sku))
                if (sku != null) emit(loadPricing(sku))
            }
        }
        registerState(VariantDialog::class, dialog.value) { dialog }
        registerState(OwnedVariants::class, OwnedVariants()) {
            collectionId?.let { id -> combine(productsSource.observeItems(id), header) { items, h -> OwnedVariants(items.filter { it.id == h.productId }) } } ?: emptyFlow()
        }
        registerState(ProductExtras::class, extras.value) { extras }
        registerState(SwapSetSheet::class, swapSet.value) { swapSet }
        registerState(PriceHistoryState::class, PriceHistoryState(range.value)) {
            combine(selectedSku.filterNotNull(), range) { sku, range -> sku to range }.transformLatest { (sku, range) ->
                emit(PriceHistoryState(range))
                emit(PriceHistoryState(range, loadHistory(sku, range)))
            }
        }
        launch { load() }
    }

    private suspend fun load() {
        val response = try {
            productsService.fetchProductDetails(productId.id)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.error("Error fetching product details for product id: ${productId.id}", ex)
            header.value = header.value.copy(failed = true)
            return
        }
        val skus = response.skus.mapNotNull { s ->
            SkuOption(s.sku ?: return@mapNotNull null, s.condition.orEmpty(), s.variant.orEmpty(), s.language.orEmpty())
        }
        details.value = response
        header.value = header.value.copy(name = response.productName, setName = response.setName, rarity = response.rarityName, skus = skus)
        // The product's own condition, printing and language name the SKU shown first.
        selectedSku.value = skus.firstOrNull { it.condition == response.condition && it.printing == response.printing && it.language == response.language }
            ?: skus.firstOrNull()
        extras.value = loadProductExtras(response, collectionApi, symbolParser)
        swapSet.value = swapSet.value.copy(enabled = GlobalContext.get().get<FeatureFlagProvider>().observeFlag(FeatureFlag.SWAP_SET).first())
    }

    /** The SKU's market, lowest and median prices; when they fail, the product's (its reference SKU's). */
    private suspend fun loadPricing(sku: SkuOption): SkuPricing {
        val prices = productMarketService.fetchPrices(productId.id, sku.sku.id.toInt())
        val volatility = productMarketService.fetchVolatility(productId.id, sku.sku.id.toInt())
        val sale = productMarketService.fetchLatestSales(productId.id)
        // The SKU's listings, as fetchProductSummary reads them: sellers from the results, quantity from the aggregation items.
        val listings = productMarketService.fetchListings(productId.id, app.collection3.ProductSku(sku.sku, sku.condition, sku.printing, sku.language))
        val product = details.value
        val pricing = ProductPricingData(
            marketPrice = prices?.marketPrice ?: product?.marketPrice,
            mostRecentSale = sale,
            listedMedianPrice = prices?.medianPrice ?: product?.medianPrice,
            directLowPrice = prices?.lowestDirectPrice,
            marketLowPrice = prices?.lowestPrice ?: product?.lowestPrice,
            currentQuantity = listings?.aggregations?.items?.size,
            currentSellers = listings?.totalResults,
            volatility = volatility,
        )
        return SkuPricing(sku, pricing, isFallback = prices == null)
    }

    /** The SKU's sales summary over [range]; an empty summary when the request fails. */
    private suspend fun loadHistory(sku: SkuOption, range: PriceHistoryRange): PriceHistory {
        val key = ProductPriceHistoryKey(productId, sku.variant, range)
        return try {
            productsService.fetchPriceHistory(productId.id, range.apiValue).summarizePriceHistory(key)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.error("Error fetching price history for product id: ${productId.id}", ex)
            PriceHistory(null, null, null, null)
        }
    }

    fun onSkuSelected(sku: SkuOption) {
        selectedSku.value = sku
    }

    fun onHistoryRangeSelected(range: PriceHistoryRange) {
        this.range.value = range
    }

    /** Adds one copy of the selected SKU to the origin's collection and says how it went. */
    fun onAddToCollectionClick() {
        val sku = selectedSku.value ?: return
        launch { addToCollection(sku, 1) }
    }

    /** Adds [quantity] copies of [sku] to the origin's collection and says how it went. */
    private suspend fun addToCollection(sku: SkuOption, quantity: Int) {
        val collectionId = collectionId ?: return
        try {
            // Through the collection's products, so its cached list reloads; an entry of the same SKU gets the copies added.
            productsSource.addProducts(collectionId, listOf(QuantifiedProduct(quantity, productId, sku.sku)), mergeWithExistingItems = true)
            showMessage(ErrorType.SUCCESS, resources.getString(R.string.product_saved_message), resources.getString(R.string.product_added_to_list))
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.error("Error adding product id: ${productId.id} to collection $collectionId", ex)
            showMessage(ErrorType.ERROR, resources.getString(R.string.product_update_error_title), resources.getString(R.string.product_update_error_message))
        }
    }

    /** Opens the select-variant-for-pricing dialog on the selected SKU's variant. */
    fun onShowSelectVariantForPricingDialog() = launch {
        val key = ProductKey(productId, selectedSku.value?.sku)
        val variants = variantsSource.loadProducts(key) ?: return@launch showVariantsError()
        openDialog(SelectVariantForPricing(key, variants, header.value.name.orEmpty()), variants.resolveSelected())
    }

    /**
     * Opens the add-variant dialog on the variant saved as the game's preferred one when the
     * product comes in it, else on the product's default (Normal, Near Mint, English).
     */
    fun onShowAddVariantDialog() = launch {
        val variants = variantsSource.loadProducts(ProductKey(productId, null)) ?: return@launch showVariantsError()
        val preferred = category()?.let { scanPreferences.preferredVariant(it).first() }
        val selected = header.value.skus.firstOrNull {
            it.printing == preferred?.selectedVariant && it.condition == preferred?.selectedCondition && it.language == preferred?.selectedLanguage
        }?.variant ?: variants.resolveSelected()
        openDialog(AddVariant(productId, variants, 1, header.value.name.orEmpty(), header.value.setName), selected)
    }

    private fun openDialog(state: VariantDialogState, selected: ProductVariant?) {
        skuBeforeDialog = selectedSku.value
        dialog.value = VariantDialog(state, quantity = state.quantity.coerceAtLeast(1))
        onDialogVariantChange(selected)
    }

    /** The dialog's choice; the SKU it names becomes the selected one, so its price shows. */
    fun onDialogVariantChange(variant: ProductVariant?) {
        val sku = header.value.skus.firstOrNull { it.variant == variant }
        dialog.value = dialog.value.copy(selected = variant, sku = sku)
        if (sku != null) selectedSku.value = sku
    }

    fun onDialogQuantityChange(quantity: Int) {
        dialog.value = dialog.value.copy(quantity = quantity.coerceAtLeast(1))
    }

    /** The dialog's quantity opens the quantity picker on it, for the product and the chosen SKU. */
    fun onShowQuantityPicker() {
        val current = dialog.value
        dialog.value = current.copy(picker = QuantityPicker(ProductKey(productId, current.sku?.sku), current.quantity))
    }

    /** An owned entry's quantity opens the quantity picker on it, with no dialog open. */
    fun onShowQuantityPickerBottomSheet(key: ProductKey, quantity: Int) {
        dialog.value = VariantDialog(picker = QuantityPicker(key, quantity))
    }

    /**
     * The picked quantity becomes the dialog's quantity to add, or with no dialog open the owned
     * entry's quantity; the picker closes either way.
     */
    fun onQuantityPicked(quantity: Int) {
        dialog.value.picker?.takeIf { dialog.value.state == null }?.let { onProductQuantityAction(SetQuantity(it.productKey, quantity)) }
        dialog.value = dialog.value.copy(quantity = quantity.coerceIn(1, 999), picker = null)
    }

    fun onHideQuantityPicker() {
        dialog.value = dialog.value.copy(picker = null)
    }

    /** Closes the dialog and selects the SKU shown before it opened. */
    fun onHideDialog() {
        skuBeforeDialog?.let { selectedSku.value = it }
        dialog.value = VariantDialog()
    }

    /**
     * Pricing keeps the chosen SKU selected. Adding puts the chosen SKU with its quantity into the
     * origin's collection, or the scan list, and saves the choice as the game's preferred variant.
     * Editing replaces the owned entry with the chosen SKU and quantity.
     */
    fun onDialogConfirm() {
        val current = dialog.value
        val sku = current.sku ?: return onHideDialog()
        dialog.value = VariantDialog()
        if (current.state is EditVariant) return onEditVariantConfirm(current.state.productKey, ProductKey(productId, sku.sku), current.quantity)
        if (current.state !is AddVariant) return
        launch {
            category()?.let { scanPreferences.set(it, PreferredVariant(sku.printing, sku.condition, sku.language)) }
            if (origin is ScanList) addToScanList(sku, current.quantity) else addToCollection(sku, current.quantity)
        }
    }

    private suspend fun addToScanList(sku: SkuOption, quantity: Int) {
        val product = details.value ?: return
        scanLists.forKey(ScanningTabObject.INSTANCE).add(
            ScannedProduct(
                id = productId,
                sku = sku.sku,
                condition = sku.condition,
                variant = sku.printing,
                language = sku.language,
                name = product.productName.orEmpty(),
                quantity = quantity,
                dateAdded = Clock.System.now(),
                setName = product.setName,
                marketPrice = product.marketPrice,
                lowestPrice = product.lowestPrice,
                medianPrice = product.medianPrice,
                rarityName = product.rarityName,
                setCode = product.setCode,
                productLineName = product.productLineName,
                categoryId = product.productLineId?.toInt(),
            )
        )
        showMessage(ErrorType.SUCCESS, resources.getString(R.string.product_saved_message), resources.getString(R.string.product_added_to_list))
    }

    /** Opens the edit-variant dialog on an owned entry's variant and quantity. */
    fun onShowEditVariantDialog(key: ProductKey, quantity: Int, variant: ProductVariant) = launch {
        val variants = variantsSource.loadProducts(key) ?: return@launch showVariantsError()
        openDialog(EditVariant(key, null, variants, quantity, header.value.name.orEmpty(), header.value.setName), variant)
    }

    fun onEditVariantConfirm(oldKey: ProductKey, newKey: ProductKey, quantity: Int) {
        launch { replaceVariant(oldKey, newKey, quantity) }
    }

    /**
     * The new variant is stored before the old entry is deleted, so the product is never missing
     * from the collection; if storing fails, the old entry stays. The delete waits for the list
     * that holds the new entry, so that reload cannot bring the old one back.
     */
    private suspend fun replaceVariant(oldKey: ProductKey, newKey: ProductKey, quantity: Int) {
        val collectionId = collectionId ?: return
        try {
            if (productsSource.observeItems(collectionId).first().any { it.key == newKey }) {
                changeCollectionProductQuantityUseCase.changeQuantity(collectionId, newKey, quantity).getOrThrow()
            } else {
                productsSource.addProducts(collectionId, listOf(QuantifiedProduct(quantity, newKey.productId, newKey.sku)), mergeWithExistingItems = false)
                productsSource.observeItems(collectionId).first { items -> items.any { it.key == newKey } }
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.error("Error storing $newKey in collection $collectionId", ex)
            return showUpdateError()
        }
        showMessage(ErrorType.SUCCESS, resources.getString(R.string.product_saved_message))
        if (newKey != oldKey) deleteProduct(oldKey)
    }

    /** Deletes the owned entry of [key] from the origin's collection. */
    fun onProductVariantDeleteClick(key: ProductKey) {
        launch { deleteProduct(key) }
    }

    private suspend fun deleteProduct(key: ProductKey) {
        val collectionId = collectionId ?: return
        try {
            val entry = productsSource.observeItems(collectionId).first().first { it.key == key }
            productsSource.removeItem(collectionId, entry.collectionEntryId.value)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.error("Failed to delete product $key", ex)
            showUpdateError()
        }
    }

    /** An owned entry's quantity: one more, one less (none removes it) or a picked number, as QuantityCalculator counts. */
    fun onProductQuantityAction(action: ProductAction) = launch {
        val collectionId = collectionId ?: return@launch
        val entry = productsSource.observeItems(collectionId).first().firstOrNull { it.key == action.product } ?: return@launch
        changeCollectionProductQuantityUseCase.changeQuantity(collectionId, action.product, QuantityCalculator.calculateNewQuantity(action, entry.quantity))
            .onFailure { showUpdateError() }
    }

    private fun showUpdateError() =
        showMessage(ErrorType.ERROR, resources.getString(R.string.product_update_error_title), resources.getString(R.string.product_update_error_message))

    /** The product's game, by its product line. */
    private fun category(): GameCategory? = details.value?.productLineId?.toInt()?.let(GameCategory::fromId)

    private fun showVariantsError() = showMessage(
        ErrorType.ERROR,
        resources.getString(R.string.failedToOpenVariantsListTitle),
        resources.getString(R.string.failedToOpenVariantsListDescription),
    )

    fun onBackClick() = goBack()

    /** The image opens the product image overlay (EmitCollectionLambda). */
    fun onImageClick() = launch {
        EmitCollectionLambda(productId.id)(overlayNavigator)
    }

    internal val navigator: ScreenNavigator get() = GlobalContext.get().get()

    /** The shop listings open the product's page for the selected SKU in the web view (ProductLinkSubscriber). */
    fun onShopListingsClick() = launch {
        val sku = selectedSku.value
        val links = GlobalContext.get().get<AppUrls>()
        ProductLinkSubscriber(links.buildProductUrl(productId.id, sku?.language, sku?.condition, sku?.printing))(navigator)
    }

    /** The artist opens the search by artist (ArtistSearchCoroutine). */
    fun onArtistClick(artist: String) = launch { searchArtist(artist) }

    /** The dialog's set swap opens the select-set sheet on the product. */
    fun onShowSwapSetBottomSheet() {
        swapSet.value = swapSet.value.copy(productId = productId.id)
    }

    fun onHideBottomSheet() {
        swapSet.value = swapSet.value.copy(productId = null)
    }

    /** The printing picked in the select-set sheet: the dialog and sheet close and the details show that product. */
    fun onProductSetSelected(id: Long) {
        onHideBottomSheet()
        dialog.value = VariantDialog()
        productId = LongIds(id)
        selectedSku.value = null
        header.value = ProductHeader(productId, ImageUrlBuilder.buildUrl(productId, DefaultsHolder.MEDIUM, ImageSide.FRONT))
        launch { load() }
    }
}

/** The range as the price history endpoint names it. */
private val PriceHistoryRange.apiValue: String
    get() = when (this) {
        PriceHistoryRange.MONTH -> "month"
        PriceHistoryRange.QUARTER -> "quarter"
        PriceHistoryRange.SEMI_ANNUAL -> "semi-annual"
        PriceHistoryRange.ANNUAL -> "annual"
    }
