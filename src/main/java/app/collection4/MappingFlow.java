/*
 * A cold Flow wrapped around an upstream flow. Each collect builds a new SearchFlowCollector
 * around the downstream collector, passing it the transform, tag, enabled flag and sort order, and
 * then lets the upstream push its values through it. Nothing runs until collect is called, and
 * each collection gets its own collector.
 */
package app.collection4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import md.f0_2;

import ui.paging.ItemSortOrder;

public final class MappingFlow implements Flow {
    public final boolean enabled;
    public final ItemSortOrder mode;
    public final Flow upstream;
    public final SearchSources transform;
    public final String tag;

    public MappingFlow(f0_2 upstream, SearchSources transform, String tag, boolean enabled, ItemSortOrder mode) {
        this.upstream = upstream;
        this.transform = transform;
        this.tag = tag;
        this.enabled = enabled;
        this.mode = mode;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        boolean enabled;
        ItemSortOrder mode;
        SearchSources transform;
        String tag;
        Object obj;
        enabled = this.enabled;
        mode = this.mode;
        transform = this.transform;
        tag = this.tag;
        SearchFlowCollector searchFlowCollector = new SearchFlowCollector(flowCollector, transform, tag, enabled, mode);
        obj = this.upstream.collect(searchFlowCollector, continuation);
        // If the upstream suspended, the marker is returned untouched; any other value means
        // collection has finished, and Unit is returned.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }
}
