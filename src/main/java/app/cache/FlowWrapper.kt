/*
 * Adapts many kinds of upstream source into one Flow type, with the constructor's kind choosing
 * how the source is read. Most kinds collect a typed upstream through a wrapping collector whose
 * own kind number picks its behaviour, so each pairing of source type and wrapper kind forms a
 * separate pipeline. Kinds 19 and 20 emit an iterable's elements or a single value. Kind 22 runs a
 * builder block, and kind 23 drains a channel. The file-level suppression allows use of
 * SafeCollector, which kotlinx.coroutines keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache

import app.account.user.UserFlow
import app.collection.select.FlowTransformer
import app.collection2.DispatchCollector
import app.collection2.FlowSwitchCollector
import app.collection3.CollectionFlowCollector
import app.collections4.LabelFlow
import app.collections4.LabelSwitchingCollector
import app.links.SettingsMapper
import app.paging.SuspendSwitch
import app.scan.FlowDispatcher
import app.scan.SuspendStep
import app.settings.SettingsFlow
import app.sources.UpstreamFlow
import app.tracking.TrackingFlow
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.SafeCollector

/**
 * kind is fixed at construction and decides how source is cast in collect. A source of the wrong
 * type for its kind fails with ClassCastException when collected, not when constructed.
 */
class FlowWrapper(
    val kind: Int,
    val source: Any?
) : Flow<Any?> {

    /** Flow that runs [block] against the collector. */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(22, block)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as FlowTransformer).collect(SuspendStep(collector, 11))
            1 -> (source as FlowWrapper).collect(SuspendStep(collector, 12))
            2 -> (source as UpstreamFlow).collect(SuspendStep(collector, 21))
            3 -> (source as TrackingFlow).collect(SuspendSwitch(collector, 0))
            4 -> (source as FlowDispatcher).collect(SuspendSwitch(collector, 8))
            5 -> (source as SharedFlow<Any?>).collect(SettingsFlow(collector, 19))
            6 -> (source as TrackingFlow).collect(SettingsFlow(collector, 21))
            7 -> (source as Flow<Any?>).collect(SettingsFlow(collector, 26))
            8 -> (source as FlowTransformer).collect(SettingsFlow(collector, 27))
            9 -> (source as FlowDispatcher).collect(DispatchCollector(collector, 4))
            10 -> (source as FlowTransformer).collect(DispatchCollector(collector, 14))
            11 -> (source as FlowTransformer).collect(DispatchCollector(collector, 17))
            12 -> (source as FlowTransformer).collect(DispatchCollector(collector, 23))
            13 -> (source as FlowWrapper).collect(DispatchCollector(collector, 26))
            14 -> (source as CollectionFlowCollector).collect(DispatchCollector(collector, 27))
            15 -> (source as FlowTransformer).collect(SettingsMapper(collector, 1))
            16 -> (source as UserFlow).collect(SettingsMapper(collector, 11))
            17 -> (source as FlowTransformer).collect(SettingsMapper(collector, 12))
            18 -> (source as FlowSwitchCollector).collect(SettingsMapper(collector, 13))
            19 -> {
                // Elements are emitted in iteration order, suspending on each emit. An empty
                // iterable completes without emitting anything.
                for (element in source as Iterable<*>) {
                    collector.emit(element)
                }
            }
            // source is emitted exactly once, including when it is null.
            20 -> collector.emit(source)
            21 -> (source as FlowDispatcher).collect(SettingsMapper(collector, 17))
            22 -> {
                // The block emits through a SafeCollector bound to the collecting coroutine's context
                val safeCollector = SafeCollector(collector, coroutineContext)
                // releaseIntercepted sits in finally so the intercepted continuation is released
                // whether the block completes, throws or is cancelled.
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
            // coroutineScope gives produceImpl a scope bound to this collection, so the producer
            // is cancelled if collection fails, and collect returns only after the producer
            // finishes.
            23 -> coroutineScope {
                collector.emitAll((source as ChannelSourceFlow).produceImpl(this))
            }
            24 -> (source as Flow<Any?>).collect(LabelSwitchingCollector(collector, 11))
            else -> (source as LabelFlow).collect(LabelSwitchingCollector(collector, 16))
        }
    }
}
