/*
 * Flow that hands collection to a FlowTransformer, wrapping the downstream collector in a step
 * chosen by $r8$classId. Id 0 uses SuspendStep variant 19, id 1 uses SuspendStep variant 26, and
 * any other id uses SuspendSwitch variant 20. It passes the suspend marker back unchanged while
 * upstream collection is suspended, and returns Unit once it completes.
 */
package uistate;

import app.collection.select.FlowTransformer;
import app.paging.SuspendSwitch;
import app.scan.SuspendStep;
import coroutines.Continuation;
import flow.Flow;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class StateCollector implements Flow {
    public final int $r8$classId;
    public final FlowTransformer this$0;

    public StateCollector(FlowTransformer flowTransformer, int classId) {
        this.$r8$classId = classId;
        this.this$0 = flowTransformer;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0: {
                Object result = this.this$0.collect(new SuspendStep(flowCollector, 19), continuation);
                // Passing COROUTINE_SUSPENDED through tells the caller to wait; any other result
                // means collection has finished, which is reported as Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                Object result = this.this$0.collect(new SuspendStep(flowCollector, 26), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                Object result = this.this$0.collect(new SuspendSwitch(flowCollector, 20), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
