/*
 * Adapts an upstream flow by wrapping each downstream collector in a LabelSwitchingCollector whose
 * mode comes from kind, then collecting upstream into it. Kinds 0 to 4 map to modes 8, 9, 12, 13
 * and 14, and every other kind maps to 15. FlowProvider uses kind 2 for the collection category
 * preferences.
 */
package app.collections4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowWrapper implements Flow {
    public final int kind;
    public final Flow upstream;

    public FlowWrapper(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0 -> {
                // A new wrapper is made on every collect call, so separate collections never share
                // a LabelSwitchingCollector.
                LabelSwitchingCollector labelCollector = new LabelSwitchingCollector(collector, 8);
                Object o = this.upstream.collect(labelCollector, continuation);
                // If upstream suspended, the COROUTINE_SUSPENDED marker is passed back so the
                // caller suspends too. Otherwise collection has finished and Unit is returned, so
                // callers only ever see one of these two.
                return o != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : o;
            }
            case 1 -> {
                LabelSwitchingCollector labelCollector = new LabelSwitchingCollector(collector, 9);
                Object o = this.upstream.collect(labelCollector, continuation);
                return o != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : o;
            }
            case 2 -> {
                LabelSwitchingCollector labelCollector = new LabelSwitchingCollector(collector, 12);
                Object o = this.upstream.collect(labelCollector, continuation);
                return o != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : o;
            }
            case 3 -> {
                LabelSwitchingCollector labelCollector = new LabelSwitchingCollector(collector, 13);
                Object o = this.upstream.collect(labelCollector, continuation);
                return o != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : o;
            }
            case 4 -> {
                LabelSwitchingCollector labelCollector = new LabelSwitchingCollector(collector, 14);
                Object o = this.upstream.collect(labelCollector, continuation);
                return o != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : o;
            }
            // Negative kinds and anything above 4 fall here; kind 7, for example, gives mode 15.
            default -> {
                LabelSwitchingCollector labelCollector = new LabelSwitchingCollector(collector, 15);
                Object o = this.upstream.collect(labelCollector, continuation);
                return o != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : o;
            }
        }
    }
}
