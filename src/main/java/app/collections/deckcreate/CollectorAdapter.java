/*
 * A Flow that collects from a wrapped FlowTransformer and hands the downstream collector to it
 * inside an intermediate collector chosen by $id. Id 0 wraps it in a SuspendStep tagged 17. Id 1
 * wraps it in a SettingsMapper tagged 21. Any other id wraps it in a SettingsMapper tagged 27.
 */
package app.collections.deckcreate;

import app.collection.select.FlowTransformer;
import app.continuation.Continuation;
import app.flow.Flow;
import app.flow.FlowCollector;
import app.intrinsics.CoroutineSingletons;
import app.links.SettingsMapper;
import app.scan.SuspendStep;
import kotlin.Unit;

public final class CollectorAdapter implements Flow {
    public final int $id;
    public final FlowTransformer flow;

    public CollectorAdapter(FlowTransformer flowTransformer, int i) {
        this.$id = i;
        this.flow = flowTransformer;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.$id;
        FlowTransformer flowTransformer = this.flow;
        switch (i) {
            case 0:
                Object collect = flowTransformer.collect(new SuspendStep(flowCollector, 17), continuation);
                // The COROUTINE_SUSPENDED marker must be passed back unchanged so that the caller
                // suspends too. Any other completed result is reported as Unit.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            case 1:
                Object collect2 = flowTransformer.collect(new SettingsMapper(flowCollector, 21), continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect2;
            default:
                Object collect3 = flowTransformer.collect(new SettingsMapper(flowCollector, 27), continuation);
                if (collect3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect3;
        }
    }
}
