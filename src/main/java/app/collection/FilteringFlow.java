/*
 * Flow that, when collected, wraps the downstream collector in a FilteringCollector carrying the
 * collection id, then runs the upstream transformer into that wrapper. kind only picks the
 * wrapper's mode: 0 for kind 0, and 1 for every other kind, negatives included.
 */
package app.collection;

import app.collection.select.FlowTransformer;
import app.collection3.CollectionId;
import coroutines.Continuation;
import flows.Flow;
import flows.FlowCollector;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class FilteringFlow implements Flow {
    public final FlowTransformer flow;
    public final CollectionId collector;
    public final int kind;

    public FilteringFlow(FlowTransformer flow, CollectionId collector, int kind) {
        this.kind = kind;
        this.flow = flow;
        this.collector = collector;
    }

    @Override
    public Object collect(FlowCollector downstream, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                FilteringCollector wrapper = new FilteringCollector(downstream, this.collector, 0);
                Object result = this.flow.transform(wrapper, continuation);
                // A suspended transform hands back the suspension marker so the caller suspends
                // too; any other result ends collection with Unit, whatever value transform
                // returned.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            default: {
                FilteringCollector wrapper = new FilteringCollector(downstream, this.collector, 1);
                Object result = this.flow.transform(wrapper, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
