/*
 * Selects a loading step by kind, builds that step's flow and forwards its values into the given
 * collector. Kind 0 forwards the product source flow. Kind 1 picks an item flow by source type.
 * Kind 2 combines the pricing inputs and feeds each result back in as kind 5. Kind 3 builds swap
 * set state for a product, and kind 4 loads price history. Any other kind observes stored price
 * history. Cached and empty results pass on as a ValueFlow, so only a success starts further
 * observation. The value must match the kind, or its cast throws ClassCastException.
 */
package app.productdetails2

import app.collection3.ComposeScope
import app.collection3.ProductDetails
import app.collection3.ProductPriceHistoryKey
import app.features.FeatureFlag
import app.flags.CombinedFlow
import app.flow.SwapSetFlagTransform
import app.flow.ValueFlow
import app.mapping.ProductIdMapper
import app.pricehistory.PriceHistoryItemsFlow
import app.product.LongIds
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import app.result.ResponseResult
import app.paging.SuccessResult
import app.settings.ForwardingCollector
import app.settings.ScanningTabObject
import app.settings.SelectedVariantOption
import app.ui.ScopedCollector
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

// Each kind is a separate flow transform step of the view model, selected by its number.
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun ProductViewModel.loadPrices(
  kind: Int,
  collector: FlowCollector<Any?>,
  value: Any?
) {
  when (kind) {
    0 -> {
      // In collectState, a newer state emission cancels this emitAll.
      collector.emitAll(productSourceFlow)
    }

    1 -> {
      val productId = value as LongIds
      // The source is copied to a local so the when can smart-cast it, and a when used as a value
      // must cover every subtype.
      val source = productSource
      val flow: Flow<Any?> = when (source) {
        is CollectionProductSource -> {
          val tabFlow = productEntityDao.observeIsOnAnyTab(source.collectionId)
          SourceItemsFlow(CombinedFlow(tabFlow, ProductIdMapper(5, productId), source, 2), 0)
        }

        is VariantProductSource -> {
          ProductItemsFlow(
            loadArtist(source.product, SelectedVariantOption(source.variant), ProductIdMapper(3, productId)),
            1
          )
        }

        is PlainProductSource -> {
          ProductItemsFlow(
            loadArtist(source.product, ScanningTabObject, ProductIdMapper(4, productId)),
            1
          )
        }
      }
      // Throws CancellationException if this coroutine was cancelled while the flow was being
      // built, so collection never starts in that case.
      currentCoroutineContext().ensureActive()
      flow.collect(ForwardingCollector(collector, 15))
    }

    2 -> {
      val scope = value as ComposeScope
      // Each combined value goes to kind 5, so it must be a ResponseResult, and a newer value
      // cancels the previous kind 5 run.
      val pricingFlow = CombinedFlow(pricingOptions, pricingSettings, PricingRowsTransform(this, scope), 8)
        .transformLatest<Any?, Any?> { loadPrices(5, this, it) }
      currentCoroutineContext().ensureActive()
      pricingFlow.collect(ScopedCollector(11, collector, scope))
    }

    3 -> {
      val result = value as ResponseResult
      val flow: Flow<Any?> = when (result) {
        is CachedResponse -> ValueFlow(20, result)

        is EmptyResult -> ValueFlow(20, result)

        is SuccessResult -> {
          val details = result.value as ProductDetails
          val productId = details.id
          val name = details.name
          // The swap set flag combined with whether a swap is in progress.
          val swapSetEnabled = CombinedFlow(
            featureFlags.observeFlag(FeatureFlag.SWAP_SET),
            swapInProgress,
            SwapSetFlagTransform(3),
            8
          )
          // combine emits only after all three flows have emitted, and again whenever any one of
          // them changes.
          combine(swapSetSelection, swapSetTarget, swapSetEnabled, SwapSetTransform(this, productId, name))
        }
      }
      collector.emitAll(flow)
    }

    4 -> {
      val productId = value as LongIds
      val historyFlow = PriceHistoryFlow(ValueFlow(PriceHistoryLoader(this, productId)), productId)
        .onStart(PriceHistoryStart())
      collector.emitAll(historyFlow)
    }

    else -> {
      val result = value as ResponseResult
      val flow: Flow<Any?> = when (result) {
        is CachedResponse -> ValueFlow(20, result)

        is EmptyResult -> ValueFlow(20, result)

        is SuccessResult -> {
          // The success value must be a ProductPriceHistoryKey, and that key selects which
          // repository stream is observed.
          val key = result.value as ProductPriceHistoryKey
          PriceHistoryItemsFlow(repository.observePriceHistory(key), 4)
        }
      }
      collector.emitAll(flow)
    }
  }
}
