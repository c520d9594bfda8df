/*
 * Runs one of many small zero-argument actions, chosen by kind, over two untyped operands held in
 * first and second. Each branch casts the operands to the types it needs, so the kind and the
 * operand types must be set together. A mismatch fails with a ClassCastException when the action
 * is invoked, not when it is built. Depending on the branch, the result is a computed value, a log
 * message string, or Unit.
 */
package action

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsProvider
import analytics.LabelParam
import analytics.PositionParam
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.c0_2
import androidx.compose.foundation.z_2
import cache.CachedValue
import camera.DeviceInfo
import catalog.CatalogEvent
import channels.EventSink
import collection.EditDialogState
import collection.EditTarget
import com.braze.enums.Channel
import com.braze.ui.actions.UriAction
import com.braze.ui.actions.brazeactions.BrazeActionParser
import com.braze.ui.actions.brazeactions.steps.StepData
import config.ConfigSource
import app.theme.Dimens
import events.FilterOption
import events.SortOption
import events.ViewMode
import feed.ListEvent
import feed.SourceProvider
import format.IdFormatter
import inspect.GroupSlot
import inspect.InspectResult
import inspect.InspectTarget
import inventory.QuantityUpdate
import io.ktor.utils.io.K_2
import io.ktor.utils.io.m_2
import locals.UiLocals
import mapping.DirectPart
import mapping.MappedResult
import mapping.NestedPart
import mapping.Part
import mapping.SourceKey
import pager.PagerModel
import paging.MappedPageSource
import paging.PageSource
import product.ProductCollection
import product.ProductRef
import runtime.IntHolder
import runtime.MutableValue
import runtime.ObserverHolder
import runtime.SlotMath
import scanlist.ScanList
import scanresult.CloseEvent
import scanresult.DetailItem
import scanresult.LoadedResult
import scanresult.OpenDetailEvent
import scanresult.ResultAction
import scanresult.ResultState
import scope.AppWideScope
import stream.StreamSource
import streamio.CopyToChannel
import trace.GroupTraces
import ui.NodeDrawScope
import ui.NodeLocals
import units.DpValue
import units.ScreenDensity
import values.Value
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange

class DispatchFunction0 (
    public val kind: Int,
    public val first: Any?,
    public val second: Any?,
) : () -> Any? {
    /**
     * Builds kind 17 with the c0_2 node as first and the shared ref as second, the order that
     * branch 17 reads them in.
     */
    constructor(sc: Ref.ObjectRef<Any?>, b: c0_2) : this(17, b, sc)

    override fun invoke(): Any? = when (kind) {
        0 -> com.braze.triggers.managers.f_2.a(
            this.first as com.braze.triggers.events.b_2,
            this.second as Ref.ObjectRef<Any?>
        )
        1 -> {
            (this.first as (String) -> Unit).invoke(
                this.second as String
            )
        }
        2 -> {
            (this.first as (ListEvent) -> Unit).invoke(
                this.second as ListEvent
            )
        }
        3 -> {
            (this.first as (CatalogEvent) -> Unit).invoke(
                this.second as CatalogEvent
            )
        }
        // Finds where the second operand sits in the composition's slot table and returns the
        // trace path to it, or an empty list when it is not found.
        4 -> {
            val composition = (this.first as InspectTarget).composition
            val slots = composition.slots
            val reader = slots.openCursor()
            var location: GroupSlot? = null
            try {
                var group = 0
                // Looks for the target first as a group object, then among the group's slots.
                search@ while (group < slots.groupCount) {
                    if (reader.hasGroupObject(group)) {
                        val node = reader.groupObject(group)
                        // A match is the object itself or an ObserverHolder wrapping it, compared
                        // by identity.
                        if (node === this.second || (node as? ObserverHolder)?.wrapped === this.second) {
                            // A null slot marks a match on the group object rather than on one of
                            // its data slots.
                            location = GroupSlot(group, null)
                            break@search
                        }
                    }
                    val groups = reader.groups
                    val start = SlotMath.dataStart(groups, group)
                    val next = group + 1
                    // Groups are stored five ints each, and this group's data ends where the next
                    // group's record says. The last group instead runs to the slot count. For
                    // example, a data start of 10 and an end of 13 scans slots 0 to 2.
                    val end = if (next < reader.groupCount) groups[next * 5 + 4] else reader.slotCount
                    for (slot in 0 until end - start) {
                        val value = reader.slotAt(group, slot)
                        if (value === this.second || (value as? ObserverHolder)?.wrapped === this.second) {
                            location = GroupSlot(group, slot)
                            break@search
                        }
                    }
                    group = next
                }
            } finally {
                // The cursor is closed on every exit, including an early break on a match.
                reader.close()
            }
            InspectResult(
                if (location != null) {
                    // A second cursor is opened for the path because the search cursor is already
                    // closed.
                    val pathReader = slots.openCursor()
                    val path = try {
                        GroupTraces.collectPath(pathReader, location.group, location.slot)
                    } finally {
                        pathReader.close()
                    }
                    // The composition's extra entries are appended after the traced path.
                    path + composition.extraEntries()
                } else {
                    emptyList()
                }
            )
        }
        5 -> {
            val cornerSize = (this.second as IntHolder)
            // A zero corner size falls back to the default dimension. Any other value is converted
            // from pixels through the screen density.
            val radius = when {
                cornerSize.getInt() != 0 -> (this.first as ScreenDensity).toDp(cornerSize.getInt())
                else -> Dimens.defaultSize
            }
            DpValue(radius)
        }
        // Builds a diagnostic message naming the analyzer and device.
        6 -> "Frame feed stalled. Analyzer=" + (this.first as String) + ". TimeoutMs=1500. Device=" + (this.second as DeviceInfo).name + "."
        7 -> {
            (K_2.d(AppWideScope, this.first as CoroutineContext, CopyToChannel(this.second as StreamSource, null), 2).b as m_2)
        }
        8 -> UriAction.g(this.first as Uri, this.second as Bundle)
        9 -> {
            (this.first as (ProductRef) -> Unit).invoke(
                this.second as ProductRef
            )
        }
        // Expects the state to already be a LoadedResult and hands its value to the callback.
        10 -> {
            (this.first as (Any?) -> Unit).invoke(
                ((this.second as ResultState) as LoadedResult).value
            )
        }
        11 -> {
            val action = this.first as ResultAction
            val callback = this.second as (CloseEvent) -> Unit
            // The analytics event is recorded before the close callback runs, so tracking happens
            // even if the callback tears down the caller.
            AnalyticsProvider.Instance.track(
                AnalyticsEvent.RESULT_ACTION,
                listOf<AnalyticsParam>(
                    LabelParam(action.label),
                    PositionParam(action.position)
                )
            )
            callback(CloseEvent)
        }
        12 -> {
            val callback = this.first as (OpenDetailEvent) -> Unit
            callback(OpenDetailEvent(this.second as DetailItem))
        }
        13 -> {
            (this.first as EventSink).offer(this.second)
            Unit
        }
        14 -> {
            BrazeActionParser.j(
                this.first as Channel,
                this.second as Uri
            )
        }
        15 -> (this.second as MutableValue).setValue(EditDialogState(this.first as EditTarget))
        16 -> {
            val state = this.first as z_2
            val scope = this.second as NodeDrawScope
            // The computation uses the current draw size and layout direction, and its result is
            // kept on the state object.
            state.i = state.d.a(
                scope.drawScope.size(),
                scope.layoutDirection,
                scope
            )
            Unit
        }
        17 -> {
            (this.second as Ref.ObjectRef<Any?>).element = NodeLocals.read(
                this.first as c0_2, UiLocals.local
            )
            Unit
        }
        18 -> StepData.e(this.first as IntRange, this.second as StepData)
        19 -> {
            val payload = this.second as com.google.firebase.messaging.z_2
            // The key lookup decides the outcome: when it gives null, the whole branch returns
            // null and no parts are mapped.
            val u = (this.first as (SourceKey) -> Value?)(
                payload.b as SourceKey
            )
            u?.let { message ->
                MappedResult(
                    message,
                    (payload.c as ArrayList<Part>).map {
                        when (it) {
                            is NestedPart -> it.inner.resolve()
                            is DirectPart -> it.value
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                )
            }
        }
        20 -> {
            "Fetch product details for " + IdFormatter.display((this.first as ProductRef).id) + " failed with an exception: " + (this.second as Exception)
        }
        21 -> {
            val provider = this.first as SourceProvider
            val message = this.second as (Any?, Any?) -> Any?
            MappedPageSource((provider.invoke() as PageSource), message)
        }
        22 -> (this.first as (Int) -> Unit).invoke(
            ((this.second as PagerModel).state.current as IntHolder).getInt() + 1
        )
        23 -> {
            "Failed to update quantity for product " + (this.first as QuantityUpdate).productId() + " in collection " + (this.second as ProductCollection)
        }
        24 -> {
            "Failed to update quantity for product " + (this.first as QuantityUpdate).productId() + " in scan list " + (this.second as ScanList)
        }
        25 -> {
            "Failed to update variant for product " + (this.first as ProductRef) + " in scan list " + (this.second as ScanList)
        }
        26 -> {
            (this.first as (SortOption) -> Unit).invoke(
                this.second as SortOption
            )
        }
        27 -> {
            (this.first as (ViewMode) -> Unit).invoke(
                this.second as ViewMode
            )
        }
        28 -> {
            val holder = this.first as CachedValue
            val source = this.second as ConfigSource
            // Computes the value only while nothing is cached. A compute that returns null leaves
            // the slot empty, so the next call computes again.
            if ((holder.cached == null)) {
                holder.cached = holder
                    .compute(source)
            }
            Unit
        }
        else -> {
            (this.first as (FilterOption) -> Unit).invoke(
                this.second as FilterOption
            )
        }
    }
}
