/*
 * Packs many small callbacks into one function class. A handler is built with a fixed kind and two
 * captured values, then invoked with a per-call argument. The kind picks a branch that casts
 * first, second and, where used, arg to the types it needs. Branches cover page updates, header
 * building, product selection, layout placement, drawing, a keyed cache, and fetch-request copies.
 * Several branches register something and return a DisposeTask over the same pair.
 */
package app.home.tabs

import analytics.events2.AnalyticsEvent
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.ItemCountProperty
import analytics.events2.ListNameProperty
import analytics.events2.Property
import android.view.View
import androidx.compose.foundation.layout.K0_2
import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.layout.j0_2
import androidx.compose.foundation.layout.m0_2
import app.collection2.CollectionHeader
import app.collection2.ForProduct
import app.collection2.ProductsState
import app.collection3.CollectionItemsMapper
import app.collection3.CollectionMapUpdater
import app.collection3.CollectionStoreUpdater
import app.collection3.CollectionSummaryContinuation
import app.collection3.PriceHistoryFetchContinuation
import app.collection3.PriceHistoryRepository
import app.collection3.ProductKey
import app.collection3.ProductPriceHistoryKey
import app.collection3.ProductRepository
import app.collection3.ProductsSetFetchContinuation
import app.collection3.ProductsSetKey
import app.dispatch2.ItemContentProvider
import app.fetch.FetchRequest
import app.scan.FlowDispatcher
import cache.CachedValue
import catalog.ItemTypeFactory
import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.SetCustomUserAttributeStep
import com.braze.ui.actions.brazeactions.steps.StepData
import collections.persistent.ComposableLambda
import disposal.EmptyDisposeTask
import draw.DrawSession
import drawing.Painter
import app.navigation.ui.DisposeTask
import entries.ComponentContext
import entries.ComposeEntry
import export.ExportRequest
import geometry.Bounds
import graphics.Outline
import graphics.Paint
import graphics.PathData
import grid.GridContent
import http.Headers
import http.HeadersBuilder
import interaction.EndInteraction
import interaction.InteractionRegistry
import interaction.StopInteraction
import keys.ItemKeyFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layout.Coordinates
import layout.CoordinatesUtils
import layout.LayoutPlaceable
import layout.LayoutScope
import lazygrid.LazyGridScope
import lifecycle.Observer
import lifecycle.Registry
import pager.PagerItems
import pager.PagerResult
import plugins.ItemKeySelector
import request.HeaderSource
import app.runtime.MutableState
import transition.SurfaceEffect
import transition.SurfaceState
import transition.Transition
import transition.TransitionAnimation
import transition.TransitionCoroutine
import transition.TransitionState
import units.PackedOffset
import app.support.ValueStore

// Shared function object: [kind] selects which behaviour runs on the captured [first] and [second] values.
internal class ScreenEffectHandler(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    /**
     * Only kinds 1, 2, 3, 5–7, 13, 16, 18, 19, 21–23, 25–28 and the else branch read arg. A
     * non-null cast that doesn't match throws ClassCastException, while casts to nullable types
     * let null through.
     */
    override fun invoke(arg: Any?): Any? {
        val second = this.second
        val first = this.first
        // Any kind not listed, including negative values and values above 28, falls into the else
        // branch and is treated as a price-history fetch.
        return when (kind) {
            0 -> {
                val list = first as List<Any?>?
                val owner = second as MainTabsComponent
                // Keeps whatever is currently selected and swaps in the new list, which may be
                // null. A pagesState value that isn't a PagerResult throws here.
                PagerItems((owner.pagesState.value as PagerResult).selected, list)
            }
            1 -> {
                val headers = first as Headers?
                val source = second as HeaderSource
                // The order is fixed: the captured headers are appended first, then the source's
                // own headers.
                val builder: ValueStore = arg as HeadersBuilder
                builder.appendAll(headers)
                builder.appendAll(source.headers())
                Unit
            }
            // Delegates to a static helper with the captured string, number and the user given as
            // arg; the helper's return value becomes this call's result.
            2 -> UserJavascriptInterfaceBase.F(first as String?, second as Int?, arg as BrazeUser?)
            3 -> UserJavascriptInterfaceBase.v(first as String?, second as Array<String>?, arg as BrazeUser?)
            // Only builds a DisposeTask over the two states; nothing else runs at invoke time.
            4 -> DisposeTask(0, first as MutableState<Any?>?, second as MutableState<Any?>?)
            5 -> {
                val state = first as ProductsState
                val selection = second as MutableState<Any?>
                val quantity = arg as Int
                // Replaces the selection with a ForProduct pairing the state's product and the new
                // quantity; for example, quantity 3 gives ForProduct(product, 3).
                selection.setValue(ForProduct(state.product, quantity))
                Unit
            }
            6 -> {
                val header = first as CollectionHeader
                val selectedProduct = second as MutableState<Any?>
                val productId = arg as ProductKey
                val properties = listOf<Property>(ListNameProperty(header.listName), ItemCountProperty(header.itemCount))
                // The analytics event goes out before the key is stored, with the header's list
                // name and item count as properties.
                AnalyticsTrackerHolder.Instance.track(AnalyticsEvent.PRODUCT_SELECTED, properties)
                selectedProduct.setValue(productId)
                Unit
            }
            7 -> {
                val function = first as (Any?, Any?) -> Any?
                val picker = second as ForProduct
                val quantity = arg as Int
                // Forwards the picker's product and the incoming quantity to the captured
                // callback, discarding its result.
                function.invoke(picker.product, quantity)
                Unit
            }
            8 -> {
                val state = first as SurfaceState
                val effect = second as SurfaceEffect?
                state.registry.register(effect)
                // The effect is registered before the state is marked active, and the returned
                // DisposeTask holds both.
                state.active.setValue(true)
                DisposeTask(1, state, effect)
            }
            9 -> {
                val scope = first as CoroutineScope
                val transition = second as Transition?
                scope.launch(block = TransitionCoroutine(transition, null) as suspend CoroutineScope.() -> Unit)
                EmptyDisposeTask(2)
            }
            10 -> {
                val transition = first as Transition
                val animation = second as TransitionAnimation?
                transition.animations.add(animation)
                DisposeTask(4, transition, animation)
            }
            11 -> {
                val transition = first as Transition
                val child = second as Transition?
                transition.transitions.add(child)
                // Same pattern as kind 10, but for child transitions.
                DisposeTask(2, transition, child)
            }
            12 -> DisposeTask(3, first as Transition?, second as TransitionState?)
            13 -> {
                val view = first as View
                val bounds = second as MutableState<Any?>
                val coords = arg as Coordinates
                val local = CoordinatesUtils.findRoot(coords).localBounds(coords, true)
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val x = location[0].toFloat()
                val y = location[1].toFloat()
                // Shifts root-relative bounds into screen space by adding the view's screen
                // position to each edge. For example, a view at (100, 200) with local bounds 10,
                // 20, 60, 80 gives Bounds(110, 220, 160, 280).
                bounds.setValue(Bounds(local.left + x, local.top + y, x + local.right, y + local.bottom))
                Unit
            }
            14 -> {
                val registry = first as Registry
                val observer = second as Observer?
                registry.observers.register(observer)
                DisposeTask(6, registry, observer)
            }
            15 -> {
                val ids = first as HashSet<Any?>
                val entry = second as ComposeEntry
                // An id already in the set leaves the set unchanged, but a DisposeTask is still
                // returned for this entry.
                ids.add(entry.id)
                DisposeTask(5, ids, entry)
            }
            16 -> {
                val content = first as GridContent
                val function = second as Function1<*, *>?
                val scope = arg as LazyGridScope
                val items = content.items
                val keySelector = ItemKeySelector(24)
                val size = items.size
                val keyFactory = ItemKeyFactory(12, keySelector, items)
                val typeFactory = ItemTypeFactory(7, items)
                val itemContent = ItemContentProvider(items, function, 1)
                // The key, type and content factories are all built over the same items list, so
                // their indices line up with the count passed here.
                scope.items(size, keyFactory, typeFactory, ComposableLambda(-1117249557, true, itemContent))
                Unit
            }
            17 -> {
                val registry = first as InteractionRegistry
                registry.emit(second as EndInteraction?)
                Unit
            }
            18 -> {
                val path = first as PathData?
                val paint = second as Paint?
                val session = arg as DrawSession
                // Content is drawn first so the path is painted over it. Swapping the two calls
                // would put the content on top of the path.
                session.drawContent()
                Painter.drawPath(session, path, paint, 0.0f, null, 60)
                Unit
            }
            19 -> {
                val outline = first as Outline
                val paint = second as Paint?
                val session = arg as DrawSession
                session.drawContent()
                Painter.drawPath(session, outline.path, paint, 0.0f, null, 60)
                Unit
            }
            20 -> {
                val registry = first as InteractionRegistry
                // Differs from kind 17 only in emitting a stop interaction instead of an end
                // interaction.
                registry.emit(second as StopInteraction?)
                Unit
            }
            21 -> {
                val node = first as h0_2
                val placeable = second as LayoutPlaceable?
                val scope = arg as LayoutScope
                // The flag picks placeRelative or plain place. Both use the same two node values,
                // each rounded to whole pixels by roundToPx.
                if (node.c) {
                    LayoutScope.placeRelative(scope, placeable, scope.roundToPx(node.a), scope.roundToPx(node.b))
                } else {
                    scope.place(placeable, scope.roundToPx(node.a), scope.roundToPx(node.b), 0.0f)
                }
                Unit
            }
            22 -> {
                val node = first as j0_2
                val placeable = second as LayoutPlaceable?
                val scope = arg as LayoutScope
                // The callback returns a packed Long with x in the high 32 bits and y in the low
                // 32. For example, 0x0000000300000005 gives x 3 and y 5, and low bits 0xFFFFFFFF
                // become y -1 after toInt.
                val offset = ((node.a as (Any?) -> Any?).invoke(scope) as PackedOffset).packed
                if (node.b) {
                    LayoutScope.placeOffset(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    LayoutScope.placeWithLayer(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
                }
                Unit
            }
            23 -> {
                val node = first as m0_2
                val placeable = second as LayoutPlaceable?
                val scope = arg as LayoutScope
                // Same choice as kind 21, read from this node type's own flag.
                if (node.e) {
                    LayoutScope.placeRelative(scope, placeable, scope.roundToPx(node.a), scope.roundToPx(node.b))
                } else {
                    scope.place(placeable, scope.roundToPx(node.a), scope.roundToPx(node.b), 0.0f)
                }
                Unit
            }
            24 -> {
                val holder = first as K0_2
                val view = second as View?
                holder.a(view)
                DisposeTask(7, holder, view)
            }
            // Delegates to a static step helper with the captured step data, the untyped second
            // value and the user given as arg.
            25 -> SetCustomUserAttributeStep.a(first as StepData?, second, arg as BrazeUser?)
            26 -> {
                val function = first as (Any?, Any?) -> Any?
                val request = second as ExportRequest?
                val enabled = arg as Boolean
                // Passes the export request and the boolean arg to the captured callback,
                // discarding its result.
                function.invoke(request, enabled)
                Unit
            }
            27 -> {
                val context = first as ComponentContext
                val key = second as String
                val factory = arg as () -> Any?
                val store = context.store()
                // reuse the cached value for this key, creating and storing it on first access
                var value = store.values[key] as CachedValue?
                if (value == null) {
                    // A factory that returns null stores null, so the next lookup for this key
                    // misses and calls the factory again.
                    value = factory.invoke() as CachedValue?
                    store.put(key, value)
                }
                value
            }
            28 -> {
                val request = first as FetchRequest
                val repository = second as ProductRepository
                val key = arg as ProductsSetKey
                val state = repository.state
                // The copy gets four replacement parts, all built from this repository, its state
                // and the key.
                request.copy(
                    FlowDispatcher(state, key, 21),
                    ProductsSetFetchContinuation(repository, key, null),
                    CollectionItemsMapper(key, null),
                    CollectionStoreUpdater(repository, key, null)
                )
            }
            else -> {
                val request = first as FetchRequest
                val repository = second as PriceHistoryRepository
                val key = arg as ProductPriceHistoryKey
                val state = repository.state
                // Mirrors kind 28 for price history, but its CollectionMapUpdater is built without
                // the key.
                request.copy(
                    FlowDispatcher(state, key, 22),
                    PriceHistoryFetchContinuation(repository, key, null),
                    CollectionMapUpdater(2, null),
                    CollectionSummaryContinuation(repository, key, null)
                )
            }
        }
    }
}
