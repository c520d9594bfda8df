/*
 * Turns values from an upstream flow into the types that settings, details, product-list, scan and
 * category code consume. It casts each value and maps it by the integer variant fixed at
 * construction. Because variant is a val, one instance applies the same mapping to every value,
 * and each emit forwards zero or one value to collector. Many branches share one pattern over
 * ImportSource results: CachedResponse and EmptyResult pass through unchanged or become loading
 * and failed states, and only SuccessResult data is reshaped. Casts are not checked against the
 * variant, so a value of the wrong type throws ClassCastException out of emit.
 */
package app.settings

import Ec.F_2
import app.categories.recentCategoryOrder
import app.collection.CollectionItem
import app.util.PreferenceKeys
import app.common.decodeIdList
import app.common.filterByQuery
import app.content.ContentState
import app.data.CatalogProduct
import app.data.PageInfo
import app.data.ProductDetails
import app.data.ProductOverview
import app.details.DetailsUpdate
import app.details.DetailsUpdated
import app.details.DetailsViewModel
import app.details.EnabledChanged
import app.productdetails2.HeaderNone
import app.productdetails2.HeaderOther
import app.productdetails2.HeaderState
import app.details.NoVariantSelection
import app.details.OverviewFailed
import app.details.OverviewLoaded
import app.details.OverviewLoading
import app.details.PricingFailed
import app.details.PricingLoaded
import app.details.PricingLoading
import app.details.ProductRef
import app.details.ProductRow
import app.details.VariantSelection
import app.productdetails2.VariantsNone
import app.productdetails2.VariantsOther
import app.productdetails2.VariantsState
import app.details.defaultFormatConfig
import app.format.Amount
import app.format.formatId
import game.category.GameCategory
import game.category.SearchResults
import app.navigation.PositionEvent
import app.prefs.PreferencesEditor
import app.productlist.ProductListStyle
import app.productlist.ProductListToggleOff
import app.productlist.ProductListToggleOn
import app.productlist.ProductsViewModeDisabled
import app.productlist.ProductsViewModeEnabled
import app.productlist.toProductListItem
import app.scan3.ScannedProduct
import app.scan3.ScannedProductEntity
import app.onboarding.ListState
import app.style.ScanListStyle
import app.common.toScanListItem
import app.ui.emptySearchResults
import app.ui.productitem.ProductDescription
import app.ui.toDisplayItem
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import app.paging.FetchResult as ImportSource
import app.paging.SuccessResult
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream value with one of several fixed mappings, chosen by [variant],
 * and forwards the result to [collector].
 */
class SettingsFlow(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val variant: Int
) : FlowCollector<Any?> {

    /**
     * Selects variant 10, so this instance maps pricing results into PricingLoading, PricingFailed
     * or PricingLoaded states.
     */
    constructor(collector: FlowCollector<Any?>, viewModel: DetailsViewModel) : this(collector, 10)

    /**
     * Suspends on collector.emit, so a slow downstream collector also holds up the upstream
     * emitter.
     */
    override suspend fun emit(value: Any?) {
        // Variants outside 0 to 28 fall to the else branch, which expects a Boolean.
        when (variant) {
            0 -> {
                val prefs = value as PreferencesEditor
                val displayPrice = prefs[PreferenceKeys.intKey("scan_list_display_price")]
                // A missing key (null) or any stored number other than 1 or 2 gives MARKET_PRICE;
                // for example, a stored 2 gives LOWEST_PRICE.
                val listState = when (displayPrice) {
                    2 -> ListState.LOWEST_PRICE
                    1 -> ListState.MEDIAN_PRICE
                    else -> ListState.MARKET_PRICE
                }
                collector.emit(listState)
            }

            1 -> {
                val prefs = value as PreferencesEditor
                // Comparing with true maps a missing key (null) to false, so the collector always
                // receives a non-null Boolean.
                val seen = prefs[PreferenceKeys.booleanKey("scanning_tooltip_seen")] == true
                collector.emit(seen)
            }

            2 -> {
                collector.emit(DetailsUpdated(value as DetailsUpdate))
            }

            3 -> {
                // The data is cast to ProductOverview only on success; the other two results map
                // to fixed objects without reading any data.
                val state = when (val importSource = value as ImportSource) {
                    is CachedResponse -> OverviewLoading
                    is EmptyResult -> OverviewFailed
                    is SuccessResult -> OverviewLoaded(importSource.data as ProductOverview)
                }
                collector.emit(state)
            }

            4 -> {
                // Non-success results are re-emitted as the same object, and a success keeps only
                // the first element of its Pair data.
                val result = when (val importSource = value as ImportSource) {
                    is CachedResponse, is EmptyResult -> importSource
                    is SuccessResult -> SuccessResult((importSource.data as Pair<*, *>).first)
                }
                collector.emit(result)
            }

            5 -> {
                // Keeps only the variants of the ProductDetails data and wraps them in a new
                // SuccessResult.
                val result = when (val importSource = value as ImportSource) {
                    is CachedResponse, is EmptyResult -> importSource
                    is SuccessResult -> SuccessResult((importSource.data as ProductDetails).variants)
                }
                collector.emit(result)
            }

            6 -> {
                // Cached and empty results both collapse to NoVariantSelection, so the collector
                // cannot tell loading apart from failure here.
                val selection = when (val importSource = value as ImportSource) {
                    is CachedResponse, is EmptyResult -> NoVariantSelection
                    is SuccessResult -> importSource.data as VariantSelection
                }
                collector.emit(selection)
            }

            7 -> {
                val enabled = value as Boolean
                collector.emit(EnabledChanged(enabled))
            }

            8 -> {
                // The second element of the Pair is discarded.
                val first = (value as Pair<*, *>).first
                collector.emit(first)
            }

            9 -> {
                // A success must carry a List, which is replaced by the result of F_2.G; other
                // results pass through unchanged.
                val result = when (val importSource = value as ImportSource) {
                    is CachedResponse, is EmptyResult -> importSource
                    is SuccessResult -> SuccessResult(F_2.G(importSource.data as List<*>))
                }
                collector.emit(result)
            }

            10 -> {
                val state = when (val importSource = value as ImportSource) {
                    is CachedResponse -> PricingLoading
                    is EmptyResult -> PricingFailed
                    is SuccessResult -> {
                        // On success the data must be a Pair of a ProductRef list and an Amount.
                        // For example, two refs give two rows in the same order, and the amount is
                        // carried over unchanged.
                        val pair = importSource.data as Pair<*, *>
                        val products = pair.first as List<ProductRef>
                        val amount = pair.second as Amount
                        // Each row keeps the raw id and adds its text formatted with
                        // defaultFormatConfig.
                        val rows = products.map { product ->
                            ProductRow(product.id, formatId(product.id, defaultFormatConfig), product.name)
                        }
                        PricingLoaded(rows.toImmutableList(), amount)
                    }
                }
                collector.emit(state)
            }

            11 -> {
                // Cached maps to HeaderNone and empty to HeaderOther; only a success builds a
                // header from the image URL and the three text fields of ProductDetails.
                val state = when (val importSource = value as ImportSource) {
                    is CachedResponse -> HeaderNone
                    is EmptyResult -> HeaderOther
                    is SuccessResult -> {
                        val productDetails = importSource.data as ProductDetails
                        HeaderState(
                            imageUrl = productDetails.imageUrl,
                            description = ProductDescription(
                                title = productDetails.title,
                                subtitle = productDetails.subtitle,
                                caption = productDetails.caption
                            )
                        )
                    }
                }
                collector.emit(state)
            }

            12 -> {
                // Each CatalogProduct becomes a list item styled with ProductListStyle, keeping
                // input order.
                val result = when (val importSource = value as ImportSource) {
                    is CachedResponse, is EmptyResult -> importSource
                    is SuccessResult -> SuccessResult(
                        (importSource.data as List<CatalogProduct>).map { it.toProductListItem(ProductListStyle) }
                    )
                }
                collector.emit(result)
            }

            13 -> {
                // Each catalog product is reduced to its id and name.
                val result = when (val importSource = value as ImportSource) {
                    is CachedResponse, is EmptyResult -> importSource
                    is SuccessResult -> SuccessResult(
                        (importSource.data as List<CatalogProduct>).map { ProductRef(it.id, it.name) }
                    )
                }
                collector.emit(result)
            }

            14 -> {
                // Does the same reduction to id and name as variant 13, but for scanned products.
                val result = when (val importSource = value as ImportSource) {
                    is CachedResponse, is EmptyResult -> importSource
                    is SuccessResult -> SuccessResult(
                        (importSource.data as List<ScannedProduct>).map { ProductRef(it.id, it.name) }
                    )
                }
                collector.emit(result)
            }

            15 -> {
                val state = when (val importSource = value as ImportSource) {
                    is CachedResponse -> VariantsNone
                    is EmptyResult -> VariantsOther
                    is SuccessResult -> {
                        val items = importSource.data as List<CollectionItem>
                        // For example, items (quantity 2, price 1.5) and (quantity 3, price null)
                        // give totalQuantity 5, itemCount 2 and totalValue 3.0, because a missing
                        // price counts as 0. An empty list gives all zeros.
                        val totalQuantity = items.sumOf { it.quantity }
                        val itemCount = items.size
                        var totalValue = 0.0
                        for (item in items) {
                            totalValue += item.quantity * (item.price ?: 0.0)
                        }
                        VariantsState(totalQuantity, itemCount, totalValue, items.toImmutableList())
                    }
                }
                collector.emit(state)
            }

            16 -> {
                val importSource = value as ImportSource
                // Only EmptyResult is dropped; CachedResponse and SuccessResult are forwarded as
                // they are.
                if (importSource !is EmptyResult) {
                    collector.emit(importSource)
                }
            }

            17 -> {
                val importSource = value as ImportSource
                // Non-success results, a null success payload and a null first element all lead to
                // no emission; only a PageInfo at the front of the Pair produces a PositionEvent.
                val pair = when (importSource) {
                    is CachedResponse, is EmptyResult -> null
                    is SuccessResult -> importSource.data
                } as Pair<*, *>?
                val pageInfo = pair?.first as PageInfo?
                if (pageInfo != null) {
                    collector.emit(PositionEvent(pageInfo.index))
                }
            }

            18 -> {
                // Each ScannedProduct becomes a scan list item styled with ScanListStyle.
                val result = when (val importSource = value as ImportSource) {
                    is CachedResponse, is EmptyResult -> importSource
                    is SuccessResult -> SuccessResult(
                        (importSource.data as List<ScannedProduct>).map { it.toScanListItem(ScanListStyle) }
                    )
                }
                collector.emit(result)
            }

            19 -> {
                val query = value as String
                // An empty or whitespace-only query skips filtering; any other query filters every
                // GameCategory entry.
                val results = if (query.isBlank()) {
                    emptySearchResults()
                } else {
                    SearchResults(filterByQuery(GameCategory.entries, query).toPersistentList())
                }
                collector.emit(results)
            }

            20 -> {
                // Keys are discarded, and only the map's values go to F_2.g0.
                val values = F_2.g0((value as Map<*, *>).values)
                collector.emit(values)
            }

            21 -> {
                // A null entity is forwarded as null rather than skipped.
                val entity = value as ScannedProductEntity?
                collector.emit(entity?.toDisplayItem())
            }

            22 -> {
                // Keeps input order, and an empty list is forwarded as an empty list.
                val items = (value as List<ScannedProductEntity>).map { it.toDisplayItem() }
                collector.emit(items)
            }

            23 -> {
                // Emits the stored string as it is, or null when the key is unset.
                val saved = (value as PreferencesEditor)[PreferenceKeys.stringKey("LATEST_USED_CATEGORIES_KEY")]
                collector.emit(saved)
            }

            24 -> {
                val categoryId = (value as PreferencesEditor)[PreferenceKeys.intKey("ACTIVE_CATEGORY_KEY")]
                // Both an unset id and an id that fromId does not recognise fall back to MAGIC.
                val category = if (categoryId != null) {
                    GameCategory.fromId(categoryId) ?: GameCategory.MAGIC
                } else {
                    GameCategory.MAGIC
                }
                collector.emit(category)
            }

            25 -> {
                val preferences = value as PreferencesEditor
                val saved = preferences[PreferenceKeys.stringKey("LATEST_USED_CATEGORIES_KEY")]
                // Ids that fromId does not recognise are dropped, and an unset key is treated as
                // an empty list before it is combined with recentCategoryOrder.
                val categories = if (saved != null) {
                    decodeIdList(saved).mapNotNull { GameCategory.fromId(it.toInt()) }
                } else {
                    null
                }
                // Most recent categories, without duplicates, at most five
                val recent = F_2.e0(
                    5,
                    LinkedHashSet(F_2.X(categories ?: emptyList(), recentCategoryOrder))
                )
                collector.emit(recent)
            }

            26 -> {
                // Forwards only the content of the ContentState.
                collector.emit((value as ContentState).content)
            }

            27 -> {
                // Only false is forwarded; true values are dropped.
                if (!(value as Boolean)) {
                    collector.emit(value)
                }
            }

            28 -> {
                // Each Boolean maps to one of two toggle objects.
                collector.emit(if (value as Boolean) ProductListToggleOn else ProductListToggleOff)
            }

            else -> {
                // Also handles any variant number not matched above.
                collector.emit(if (value as Boolean) ProductsViewModeEnabled else ProductsViewModeDisabled)
            }
        }
    }
}
