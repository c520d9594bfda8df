package app.productdetails2

import app.collection.sku.ProductSku
import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import app.collection3.PriceHistory
import app.collection3.PriceHistoryRange
import app.collection3.ProductPriceHistoryKey
import app.collection3.ProductPricingData
import app.collection3.ProductVariant
import app.collection3.QuantifiedProduct
import app.collection3.summarizePriceHistory
import app.collection4.ProductMarketService
import app.compose.ErrorType
import app.images.ImageSide
import app.images.ImageUrlBuilder
import app.navigation.OverlayNavigator
import app.navigation.ProductImage2
import collection.service.LongIds
import collection.service.ProductDetailsResponse
import collection.service.ProductsService
import com.arkivanov.decompose.ComponentContext
import com.lannotec.lannotec.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest
import logging.Logger
import model.DefaultsHolder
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

/** The selected SKU's sales over [range], null while they load. */
data class PriceHistoryState(val range: PriceHistoryRange, val history: PriceHistory? = null)

/**
 * Plain Kotlin twin of ProductDetailsComponent (still pending): the details of the origin's focused
 * product from the product endpoint, the selected SKU's prices (the product's when those fail), its
 * price history over the selected range, and adding the SKU to the origin's collection.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ProductDetailsScreenComponent(
    componentContext: ComponentContext,
    private val origin: ProductDetailsOrigin,
    private val productsService: ProductsService,
    private val productMarketService: ProductMarketService,
) : SwapBaseFragment(componentContext) {
    private val productId = LongIds(origin.focusedProductId)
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

    init {
        registerState(ProductHeader::class, header.value) { header }
        registerState(SkuPricing::class, SkuPricing()) {
            selectedSku.filterNotNull().transformLatest { sku ->
                emit(SkuPricing(sku))
                emit(loadPricing(sku))
            }
        }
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
    }

    /** The SKU's market, lowest and median prices; when they fail, the product's (its reference SKU's). */
    private suspend fun loadPricing(sku: SkuOption): SkuPricing {
        val prices = productMarketService.fetchPrices(productId.id, sku.sku.id.toInt())
        val volatility = productMarketService.fetchVolatility(productId.id, sku.sku.id.toInt())
        val sale = productMarketService.fetchLatestSales(productId.id)
        val product = details.value
        val pricing = ProductPricingData(
            marketPrice = prices?.marketPrice ?: product?.marketPrice,
            mostRecentSale = sale,
            listedMedianPrice = prices?.medianPrice ?: product?.medianPrice,
            directLowPrice = prices?.lowestDirectPrice,
            marketLowPrice = prices?.lowestPrice ?: product?.lowestPrice,
            currentQuantity = product?.listings?.toInt(),
            currentSellers = product?.sellers?.toInt(),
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
        val collectionId = collectionId ?: return
        val sku = selectedSku.value ?: return
        launch {
            try {
                productsService.addItemsToWishlist(collectionId, listOf(QuantifiedProduct(1, productId, sku.sku)))
                showMessage(ErrorType.SUCCESS, resources.getString(R.string.product_saved_message), resources.getString(R.string.product_added_to_list))
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                Logger.error("Error adding product id: ${productId.id} to collection $collectionId", ex)
                showMessage(ErrorType.ERROR, resources.getString(R.string.product_update_error_title), resources.getString(R.string.product_update_error_message))
            }
        }
    }

    fun onBackClick() = goBack()

    /** The image opens the product image overlay, as EmitCollectionLambda does. */
    fun onImageClick() = launch {
        GlobalContext.get().get<OverlayNavigator>().navigateOverlay(ProductImage2(origin.focusedProductId, DefaultsHolder.MEDIUM))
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
