/*
 * Converts each value from one upstream flow into the form a downstream collector expects, using
 * an integer kind fixed at construction to pick the conversion. emit casts the incoming value to
 * the type its kind expects, then wraps it in a state object, pulls out a field, or filters it
 * before passing it on. Some kinds drop values instead of emitting them. No state carries over
 * between emissions.
 */
package app.scan

import androidx.datastore.preferences.core.Preferences
import app.collection.CollectionDetails
import app.collection.SelectedCollection
import app.collection3.ProductVariants
import app.collection3.WebLink
import app.collections.deckcreate.GameCategorySearch
import app.createimport.ImportingState
import app.image.ImageSize
import app.image.ImageUrlBuilder
import app.permissions.PermissionState
import app.process.ProcessName
import app.process.ProcessPreferenceKeys
import app.paging.EmptyResult
import app.result.LoadResult
import app.result.PendingResult
import app.paging.SuccessResult
import app.scan3.ScannedProduct
import app.search.filter.ActiveGameOptions
import app.search.filter.NoGameOptions
import app.util.PreferenceKeys
import app.util.ProductDetailsParser
import app.webview.PageLoaded
import app.webview.WebViewState
import game.category.CategorySearchError
import game.category.CategorySearchIdle
import game.category.CategorySearchState
import kotlinx.coroutines.flow.FlowCollector
import model.ListItemCompact
import model.ListItemMode

/**
 * Maps every upstream value into the form the [downstream] collector expects;
 * [kind] selects which mapping is applied.
 */
class SuspendStep(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val kind: Int
) : FlowCollector<Any?> {

    /**
     * The middle argument is discarded, so this behaves exactly like the primary constructor.
     */
    constructor(downstream: FlowCollector<Any?>, unused: Any?, kind: Int) : this(downstream, kind)

    override suspend fun emit(value: Any?) {
        // Each branch casts with as, so a value of the wrong type throws ClassCastException. Any
        // kind outside 0 to 28 reaches the else branch, which reads the show_landing_screen
        // preference and emits true unless it is stored as false, so an absent key gives true.
        when (kind) {
            0 -> downstream.emit(TransientState(value as Boolean))
            1 -> downstream.emit(CollectionSelected((value as SelectedCollection).collection))
            2 -> downstream.emit(CollectionDetailsLoaded(value as CollectionDetails))
            3 -> downstream.emit(LoadingState(value as Boolean))
            // The flag is inverted: an upstream true becomes EmptyQueryState(false).
            4 -> downstream.emit(EmptyQueryState(!(value as Boolean)))
            // Emits a bare Boolean that is true only when the state equals Granted.
            5 -> downstream.emit(value as PermissionState == PermissionState.Granted)
            6 -> {
                // A null product is allowed and produces a null item downstream.
                val product = value as ScannedProduct?
                val item = if (product != null) {
                    // The count and label come from the parser's result, which is built from the
                    // product's number, set name and rarity.
                    val (count, label) = ProductDetailsParser.parse(product.number, product.setName, product.rarity)
                    // The item is always marked ENABLED, and its image URL is always built at
                    // LARGE size.
                    ListItemCompact(
                        product.id,
                        product.name,
                        ImageUrlBuilder.build(product.id, ImageSize.LARGE),
                        product.price,
                        product.quantity,
                        ListItemMode.ENABLED,
                        count,
                        label,
                        product.description,
                        product.subtitle,
                        product.number,
                        product.rarity,
                        product.setName,
                        product.variant,
                        product.condition,
                        product.printing,
                        product.language
                    )
                } else {
                    null
                }
                downstream.emit(item)
            }
            7 -> downstream.emit((value as SelectedCollection).collection)
            // Preferences lookup yields null when the key was never written, so ProcessName can
            // receive null.
            8 -> downstream.emit(ProcessName((value as Preferences)[ProcessPreferenceKeys.KEY]))
            9 -> downstream.emit(app.collections.deckcreate.LoadingState(value as Boolean))
            10 -> downstream.emit(app.collections.deckcreate.SavingState(value as Boolean))
            11 -> {
                val state = value as CategorySearchState
                // A failed search is reported downstream as idle
                downstream.emit(if (state is CategorySearchError) CategorySearchIdle else state)
            }
            12 -> downstream.emit(GameCategorySearch(value as CategorySearchState))
            13, 17, 19, 26 -> {
                // Only successful results with data are forwarded
                val data = when (val result = value as LoadResult) {
                    is EmptyResult, is PendingResult -> null
                    is SuccessResult -> result.data
                }
                // A SuccessResult whose data is null is dropped as well.
                if (data != null) {
                    downstream.emit(data)
                }
            }
            14 -> downstream.emit(ImportingState(value as Boolean))
            15 -> downstream.emit(app.createimport.CollectionSelected(value as SelectedCollection))
            16 -> downstream.emit(app.createimport.CollectionDetailsLoaded(value as CollectionDetails))
            18 -> downstream.emit(app.gamecategory.LoadingState(value as Boolean))
            20 -> downstream.emit(WebViewState(value as Boolean))
            21 -> {
                val link = value as WebLink
                // A missing title is replaced with an empty string.
                downstream.emit(PageLoaded(link.url, link.title ?: ""))
            }
            22 -> {
                // Unlike the filtering kinds, this kind emits every result. Only a success is
                // rewritten to carry the group of its ProductVariants data, and a success holding
                // any other data type throws on the cast.
                val mapped = when (val result = value as LoadResult) {
                    is EmptyResult -> result
                    is SuccessResult -> SuccessResult((result.data as ProductVariants).group)
                    is PendingResult -> result
                }
                downstream.emit(mapped)
            }
            23 -> downstream.emit(app.cache.LoadingState(value as Boolean))
            24 -> downstream.emit(app.collection5.LoadingState(value as Boolean))
            25 -> downstream.emit(app.collection5.RefreshingState(value as Boolean))
            27 -> {
                // EmptyResult maps to NoGameOptions, and a success maps to ActiveGameOptions built
                // from its variants. A pending result maps to null and is not emitted.
                val options = when (val result = value as LoadResult) {
                    is EmptyResult -> NoGameOptions
                    is SuccessResult -> ActiveGameOptions(result.data as ProductVariants)
                    is PendingResult -> null
                }
                if (options != null) {
                    downstream.emit(options)
                }
            }
            28 -> downstream.emit(app.collection.detail.LoadingState(value as Boolean))
            else -> downstream.emit(
                (value as Preferences)[PreferenceKeys.booleanKey("show_landing_screen")] != false
            )
        }
    }
}
