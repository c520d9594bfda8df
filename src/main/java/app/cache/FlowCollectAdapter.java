/*
 * Adapts a CollectionFlowCollector into a Flow. Each collect call wraps the downstream collector
 * in one of three adapter collectors chosen by variant and delegates to upstream.collect. Values
 * therefore travel from upstream through the adapter to the downstream collector, and each collect
 * gets its own adapter instance.
 */
package app.cache;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.collection2.DispatchCollector;
import app.collection3.CollectionFlowCollector;
import app.links.SettingsMapper;
import app.scan.SuspendStep;

public final class FlowCollectAdapter implements Flow {
    public final int variant;
    public final CollectionFlowCollector upstream;

    public FlowCollectAdapter(CollectionFlowCollector upstream, int i) {
        this.variant = i;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Variant 0 wraps with SuspendStep variant 13 and 1 with DispatchCollector variant 8; any
        // other value, negatives included, uses SettingsMapper variant 16.
        switch (this.variant) {
            case 0:
                SuspendStep suspendStep = new SuspendStep(flowCollector, 13);
                Object objcollect = this.upstream.collect(suspendStep, continuation);
                // COROUTINE_SUSPENDED is passed through unchanged so the caller suspends; any
                // other result means collection finished and is replaced by Unit.
                return objcollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objcollect : Unit.INSTANCE;
            case 1:
                DispatchCollector dispatchCollector = new DispatchCollector(flowCollector, 8);
                Object objcollect2 = this.upstream.collect(dispatchCollector, continuation);
                return objcollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objcollect2 : Unit.INSTANCE;
            default:
                SettingsMapper settingsMapper = new SettingsMapper(flowCollector, 16);
                Object objcollect3 = this.upstream.collect(settingsMapper, continuation);
                return objcollect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? objcollect3 : Unit.INSTANCE;
        }
    }
}
