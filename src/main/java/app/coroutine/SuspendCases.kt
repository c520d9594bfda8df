/*
 * Implements a single flow collector whose `emit` runs one of many branches chosen by the `label`
 * fixed at construction, with `state` and `owner` cast to whatever that branch needs. Most
 * branches transform the incoming value and pass the result to a downstream `FlowCollector` held
 * in `state`. Others update interaction bookkeeping on a UI node, drive an `Animatable`, throttle
 * user actions, or gate a sharing `START` command. `state` and `owner` must hold the types the
 * chosen branch casts them to, or the first cast throws `ClassCastException`. Any label outside
 * 0–25 falls through to the enrichment branch at the end.
 */
package app.coroutine

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import app.catalog.CatalogEntry
import app.category.CategoryArgs
import app.category.CategoryScreenModel
import app.common.CatalogKeys
import app.data.Category
import app.data.ChannelKey
import app.data.DetailsConfig
import app.data.ItemEnricher
import app.data.Product
import app.data.ProductDetails
import app.data.SectionKey
import app.details.DetailsFailure
import app.details.DetailsLoaded
import app.details.DetailsLoading
import app.events.UnthrottledAction
import app.events.UserAction
import app.features.Feature
import app.filter.OptionsViewModel
import app.filter.SelectionFilter
import app.handlers.ValueHandler
import app.ids.ProductId
import app.listing.ListingComparator
import app.listing.ListingItem
import app.listing.ListingKeys
import app.listing.ListingViewModel
import app.listing.SortedListing
import app.listing.UniqueListing
import app.options.Option
import app.paging.MappingSource
import app.paging.PagedResult
import app.prefs.PreferenceKeys
import app.products.ProductListViewModel
import app.resource.Resource
import app.resource.ResourceFailure
import app.resource.ResourceLoading
import app.resource.ResourceSuccess
import app.selection.SelectionState
import app.settings.PreferenceItem
import app.sorting.SortOrder
import app.storage.StorageRepository
import app.util.ListUtils
import app.util.ProductKeys
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
class SuspendCases(
    @JvmField val label: Int,
    @JvmField val state: Any?,
    @JvmField val owner: Any?
) : FlowCollector<Any?> {

    /**
     * Each call runs exactly one branch; the types of `value`, `state` and `owner` are only
     * checked by the casts inside that branch, so a mismatch shows up at emission time rather than
     * at construction.
     */
    override suspend fun emit(value: Any?) {
        when (label) {
            0 -> {
                val target = value as Offset
                val magnifier = state as C0.k_2
                val animatable = magnifier.h
                // Animate only vertical moves between two known positions, snap otherwise
                if (animatable.value.isSpecified
                    && target.isSpecified
                    && animatable.value.y != target.y
                ) {
                    (owner as CoroutineScope).launch { magnifier.h.animateTo(target) }
                } else {
                    animatable.snapTo(target)
                }
            }
            1 -> {
                val collector = state as FlowCollector<Any?>
                val sortOrder = value as SortOrder
                val viewModel = owner as ListingViewModel
                // Filtered items are read from the view model on every new sort order, so each
                // emitted `SortedListing` pairs the chosen order with the items as they are at
                // that moment.
                val items = viewModel.filterItems(viewModel.items)
                collector.emit(SortedListing(items, sortOrder))
            }
            2 -> {
                val collector = state as FlowCollector<Any?>
                // `distinctBy` keeps the first value seen for each key in the map's iteration
                // order; for example, two values sharing one key yield only the earlier one.
                val unique = (value as Map<*, ListingItem>).values.distinctBy { ListingKeys.keyOf(it) }
                // Each of the eight `SortOrder` ordinals selects a fixed `ListingComparator`
                // argument; an ordinal above 7 throws instead of emitting.
                val sorted = when ((owner as SortOrder).ordinal) {
                    0 -> unique.sortedWith(ListingComparator(4))
                    1 -> unique.sortedWith(ListingComparator(0))
                    2 -> unique.sortedWith(ListingComparator(5))
                    3 -> unique.sortedWith(ListingComparator(1))
                    4 -> unique.sortedWith(ListingComparator(6))
                    5 -> unique.sortedWith(ListingComparator(2))
                    6 -> unique.sortedWith(ListingComparator(3))
                    7 -> unique.sortedWith(ListingComparator(7))
                    else -> throw NoWhenBranchMatchedException()
                }
                collector.emit(UniqueListing(ListUtils.toImmutable(sorted)))
            }
            3 -> {
                val target = value as Offset
                val animatable = state as Animatable<Offset, *>
                // Animate only vertical moves between two known positions, snap otherwise
                if (animatable.value.isSpecified
                    && target.isSpecified
                    && animatable.value.y != target.y
                ) {
                    (owner as CoroutineScope).launch { animatable.animateTo(target) }
                } else {
                    animatable.snapTo(target)
                }
            }
            4 -> {
                val interaction = value as Interaction
                val node = state as G0.a_2
                // Press interactions never reach the list below; the flag `node.i` decides which
                // of two calls receives them.
                if (interaction is PressInteraction) {
                    if (node.i) {
                        node.J0(interaction)
                    } else {
                        node.j.a(interaction)
                    }
                } else {
                    val scope = owner as CoroutineScope
                    // The state layer is built lazily on the first non-press interaction and
                    // cached in `node.f`, so later emissions reuse the same `Animatable` and
                    // interaction list.
                    val stateLayer = node.f ?: G0.j_2().also {
                        it.a = node.b
                        it.b = node.e
                        it.c = Animatable(0.0f)
                        it.d = ArrayList<Interaction>()
                        A1.m_2.k(node)
                        node.f = it
                    }
                    val interactions = stateLayer.d as ArrayList<Interaction>
                    // Start events are appended and end events remove their matching start; any
                    // other interaction type returns early, leaving the layer untouched.
                    when (interaction) {
                        is HoverInteraction.Enter -> interactions.add(interaction)
                        is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                        is FocusInteraction.Focus -> interactions.add(interaction)
                        is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                        is DragInteraction.Start -> interactions.add(interaction)
                        is DragInteraction.Stop -> interactions.remove(interaction.start)
                        is DragInteraction.Cancel -> interactions.remove(interaction.start)
                        else -> return
                    }
                    // The newest interaction still active wins. For example, hover enter then
                    // focus gives `[hover, focus]` and drives focus; after unfocus only the hover
                    // remains and drives the layer again.
                    val newInteraction = interactions.lastOrNull()
                    // Animations start only when the winning interaction changes, so a repeated
                    // end event that removes nothing does not restart them.
                    if (stateLayer.e as Interaction? != newInteraction) {
                        if (newInteraction != null) {
                            (stateLayer.b as H0.y_2).invoke()
                            val isHover = newInteraction is HoverInteraction.Enter
                            // Target alpha values: 0.08 for hover, 0.1 for focus and 0.16 for
                            // drag.
                            val targetAlpha = if (isHover) 0.08f
                            else if (newInteraction is FocusInteraction.Focus) 0.1f
                            else if (newInteraction is DragInteraction.Start) 0.16f
                            else 0.0f
                            // Hover keeps the default spec from `G0.f_2.a`, while focus and drag
                            // both switch to a spec built by `a0.s0_2` with identical arguments.
                            var spec = G0.f_2.a
                            if (!isHover) {
                                if (newInteraction is FocusInteraction.Focus) {
                                    spec = a0.s0_2(45, 0, a0.A_2.d)
                                } else if (newInteraction is DragInteraction.Start) {
                                    spec = a0.s0_2(45, 0, a0.A_2.d)
                                }
                            }
                            // The alpha animation runs in the collector's scope, so `emit` does
                            // not wait for it to finish.
                            scope.launch {
                                (stateLayer.c as Animatable<Float, *>).animateTo(targetAlpha, spec)
                            }
                        } else {
                            val previous = stateLayer.e as Interaction?
                            var spec = G0.f_2.a
                            // Taken together, these three checks hold only when the interaction
                            // that just ended was a drag start; hover and focus fade out with the
                            // default spec.
                            if (previous !is HoverInteraction.Enter
                                && previous !is FocusInteraction.Focus
                                && previous is DragInteraction.Start
                            ) {
                                spec = a0.s0_2(150, 0, a0.A_2.d)
                            }
                            scope.launch {
                                (stateLayer.c as Animatable<Float, *>).animateTo(0.0f, spec)
                            }
                        }
                        // The winner is recorded only after its animation has been launched, so
                        // the next emission compares against it.
                        stateLayer.e = newInteraction
                    }
                }
            }
            5 -> {
                val interaction = value as Interaction
                val focusInteractions = state as ArrayList<Interaction>
                // Focus state comes from the list being non-empty. For example, Focus A then Focus
                // B, followed by Unfocus A, leaves B in the list, so the node stays focused.
                if (interaction is FocusInteraction.Focus) {
                    focusInteractions.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    focusInteractions.remove(interaction.focus)
                }
                val isFocused = !focusInteractions.isEmpty()
                val node = owner as H0.O_2
                // `N0` is called only when the focused state flips, not on every emission.
                if (isFocused != node.g) {
                    node.g = isFocused
                    node.N0()
                }
            }
            6 -> {
                val interaction = value as Interaction
                val pressCount = state as Ref.IntRef
                var isPressed = true
                // The counter tracks presses still outstanding; Release and Cancel both end a
                // press. For example, Press, Press, Release leaves 1, so the node stays pressed.
                if (interaction is PressInteraction.Press) {
                    pressCount.element++
                } else if (interaction is PressInteraction.Release) {
                    pressCount.element--
                } else if (interaction is PressInteraction.Cancel) {
                    pressCount.element--
                }
                // A count of zero or below counts as not pressed.
                if (pressCount.element <= 0) {
                    isPressed = false
                }
                val node = owner as H0.d2_2
                // The node is updated, and `A1.m_2.t(node).F()` is called, only when the pressed
                // state actually changes.
                if (node.d != isPressed) {
                    node.d = isPressed
                    A1.m_2.t(node).F()
                }
            }
            7 -> {
                val collector = state as FlowCollector<Any?>
                // Only success payloads are rewritten; loading and failure pass through as the
                // same objects.
                val resource = when (val result = value as Resource) {
                    is ResourceLoading -> result
                    is ResourceSuccess -> {
                        val page = result.data as PagedResult
                        // Each page item is mapped through the source's mapper, while `pageInfo`
                        // is carried over unchanged.
                        val mapped = page.items.map { (owner as MappingSource).mapper.invoke(it) }
                        ResourceSuccess(PagedResult(mapped, page.pageInfo))
                    }
                    is ResourceFailure -> result
                }
                collector.emit(resource)
            }
            8 -> {
                val collector = state as FlowCollector<Any?>
                // Selected keys are read on each emission, so a selection change takes effect when
                // the next entry list arrives.
                val entries = (value as List<CatalogEntry>).filter {
                    (owner as SelectionFilter).selectedKeys.contains(CatalogKeys.keyOf(it))
                }
                collector.emit(entries)
            }
            9 -> {
                // If `options()` is empty and the chosen option is not in it, `first()` throws
                // `NoSuchElementException`.
                val viewModel = owner as OptionsViewModel
                val collector = state as FlowCollector<Any?>
                val option = value as Option
                // Fall back to the first available option when the chosen one is gone
                val selected = if (!viewModel.options().contains(option)) viewModel.options().first() else option
                collector.emit(selected)
            }
            10 -> {
                val collector = state as FlowCollector<Any?>
                // Loading and failure give `null` here, so no name is emitted and downstream keeps
                // whatever name it received last.
                val categories = when (val resource = value as Resource) {
                    is ResourceLoading, is ResourceFailure -> null
                    is ResourceSuccess -> resource.data
                } as List<Category>?
                val name = categories?.firstOrNull {
                    it.id == ((owner as CategoryScreenModel).args as CategoryArgs).categoryId
                }?.name
                // Nothing is emitted when no category matches the screen's `categoryId`.
                if (name != null) {
                    collector.emit(name)
                }
            }
            11 -> {
                val collector = state as FlowCollector<Any?>
                // Each resource state maps one-to-one onto a details state; only success also
                // carries the `DetailsConfig` from `owner`.
                val details = when (val resource = value as Resource) {
                    is ResourceLoading -> DetailsLoading
                    is ResourceFailure -> DetailsFailure
                    is ResourceSuccess -> DetailsLoaded(resource.data as ProductDetails, owner as DetailsConfig)
                }
                collector.emit(details)
            }
            12 -> {
                val lastEmitTime = owner as AtomicLong
                val collector = state as FlowCollector<Any?>
                // Drop actions arriving within 400 ms of the previous one
                if ((value as UserAction) !is UnthrottledAction) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // For example, with a last emit at 1000 ms, an action at 1300 ms is dropped
                    // without moving the timestamp, so one at 1450 ms passes because it is
                    // measured from 1000.
                    if (currentTimeMillis - lastEmitTime.get() < 400L) {
                        return
                    }
                    // The timestamp is only set here, so an `UnthrottledAction` neither waits nor
                    // resets the window for throttled actions.
                    lastEmitTime.set(currentTimeMillis)
                }
                collector.emit(value)
            }
            13 -> {
                val collector = state as FlowCollector<Any?>
                // Selected products keep their list order and are emitted as `ProductId` wrappers
                // of their ids.
                val selected = (value as List<Product>).filter {
                    (owner as SelectionState).selectedKeys.contains(ProductKeys.keyOf(it))
                }
                collector.emit(selected.map { ProductId(it.id) })
            }
            14 -> {
                val collector = state as FlowCollector<Any?>
                // `Map.get` yields `null` when the key is absent, so `null` is emitted rather than
                // the emission being skipped.
                collector.emit((value as Map<*, *>)[owner as SectionKey])
            }
            15 -> {
                val collector = state as FlowCollector<Any?>
                // Same lookup as the section case, keyed by `ChannelKey`; a missing key also emits
                // `null`.
                collector.emit((value as Map<*, *>)[owner as ChannelKey])
            }
            16 -> {
                val collector = state as FlowCollector<Any?>
                var resource = value as Resource
                if (resource is ResourceSuccess) {
                    // Only success results are rebuilt; products that already have a non-empty
                    // category name are returned as they are.
                    val products = (resource.data as Iterable<Product>).map { product ->
                        var item = product
                        // Fill in a missing category name from the id lookup
                        if (item.categoryName.isNullOrEmpty()) {
                            val categoryId = item.categoryId
                            val categoryName = if (categoryId != null) {
                                (owner as ProductListViewModel).categoryNames[categoryId]
                            } else {
                                null
                            }
                            // When the id is `null` or has no entry in `categoryNames`, the copy's
                            // name becomes `null`, so an empty name turns into `null`.
                            item = item.copy(categoryName = categoryName)
                        }
                        item
                    }
                    resource = ResourceSuccess(products)
                }
                collector.emit(resource)
            }
            17 -> {
                val collector = state as FlowCollector<Any?>
                // The flag is `true` unless the lookup result is exactly `true`; for example, a
                // `null` or `false` result both emit `true`.
                val flag = (value as v2.b_2).d(PreferenceKeys.keyFor(owner as Feature)) != true
                collector.emit(flag)
            }
            18 -> {
                val collector = state as FlowCollector<Any?>
                // The transform is suspending, so the downstream emit waits until it completes.
                val transform = owner as suspend (Any?) -> Any?
                collector.emit(transform(value))
            }
            19 -> {
                val collector = state as FlowCollector<Any?>
                // Values that are not instances of the given class are dropped; matching values
                // are emitted unchanged, with no conversion.
                if ((owner as KClass<*>).isInstance(value)) {
                    collector.emit(value)
                }
            }
            // Any `Number` is truncated to `Int` before the subscription check.
            20 -> startOnDemand((value as Number).toInt())
            21 -> {
                val collector = state as FlowCollector<Any?>
                // The lookup uses the preference item's own key and forwards the result as it
                // comes, including `null`.
                collector.emit((value as v2.b_2).d((owner as PreferenceItem).key))
            }
            22 -> {
                val interaction = value as Interaction
                val node = owner as r0.b0_2
                val interactions = state as X.D_2<Interaction>
                // Start events (hover enter, focus, press) are added to the collection; matching
                // end events remove their start, and other interaction types change nothing.
                if (interaction !is HoverInteraction.Enter
                    && interaction !is FocusInteraction.Focus
                    && interaction !is PressInteraction.Press
                ) {
                    if (interaction is HoverInteraction.Exit) {
                        interactions.j(interaction.enter)
                    } else if (interaction is FocusInteraction.Unfocus) {
                        interactions.j(interaction.focus)
                    } else if (interaction is PressInteraction.Release) {
                        interactions.j(interaction.press)
                    } else if (interaction is PressInteraction.Cancel) {
                        interactions.j(interaction.press)
                    }
                } else {
                    interactions.a(interaction)
                }
                // Flags are rebuilt from every held interaction on each emission. For example, a
                // hover enter plus a press gives 2 or 4 = 6.
                val content = interactions.a
                val size = interactions.b
                // Bit flags: 1 = focused, 2 = hovered, 4 = pressed
                var flags = 0
                for (index in 0 until size) {
                    val active = content[index] as Interaction
                    if (active is HoverInteraction.Enter) {
                        flags = flags or 2
                    } else if (active is FocusInteraction.Focus) {
                        flags = flags or 1
                    } else if (active is PressInteraction.Press) {
                        flags = flags or 4
                    }
                }
                // The combined flags are passed on every emission, even when they are unchanged.
                node.b.i(flags)
            }
            23 -> {
                val interaction = value as Interaction
                val focusCount = state as Ref.IntRef
                // The counter allows overlapping focus sources. For example, two Focus events and
                // one Unfocus leave 1, so the node stays focused.
                if (interaction is FocusInteraction.Focus) {
                    focusCount.element++
                } else if (interaction is FocusInteraction.Unfocus) {
                    focusCount.element--
                }
                val node = owner as sb.e_2
                val focused = node.d
                // The node's flag is toggled, and `A1.m_2.k(node)` is called, only when the flag
                // disagrees with whether the count is positive.
                if (focused != focusCount.element > 0) {
                    node.d = !focused
                    A1.m_2.k(node)
                }
            }
            24 -> {
                // The index is converted from any `Number`, and the element at that index in
                // `owner` is passed to the callback in `state`.
                val index = (value as Number).toInt()
                (state as (Any?) -> Any?).invoke((owner as ed.b_2<*>).get(index))
            }
            25 -> {
                // If the collecting coroutine is no longer active, the value is skipped without
                // calling the handler.
                if (coroutineContext.isActive) {
                    val dispatcher = (state as StorageRepository).dispatcher
                    val handler = owner as ValueHandler
                    // `emit` suspends until the handler finishes on the repository's dispatcher,
                    // so the upstream flow waits for each value in turn.
                    withContext(dispatcher) { handler.handle(value) }
                }
            }
            else -> {
                val collector = state as FlowCollector<Any?>
                val enricher = owner as ItemEnricher
                // `coroutineScope` makes this emission wait for every child started inside it
                // before returning.
                coroutineScope { collector.emit(enricher.enrich(value)) }
            }
        }
    }

    // Sends START once, on the first positive subscriber count
    suspend fun startOnDemand(count: Int) {
        // Counts of zero or below are ignored. For example, counts 0, 1, 2, 0, 1 send `START` only
        // at the first 1, and never send any other command.
        if (count <= 0) {
            return
        }
        val started = state as Ref.BooleanRef
        if (started.element) {
            return
        }
        // The flag is set before the suspending emit, so a later positive count arriving during
        // that emit also returns early.
        started.element = true
        val collector = owner as FlowCollector<SharingCommand>
        collector.emit(SharingCommand.START)
    }
}
