/*
 * Saved state for a suspended ThrottledCollector.emit call. Its many fields are the locals emit
 * keeps across suspension points, including item lists, counters, a detection result and
 * experiment variants. invokeSuspend resumes emit with a null value and this object.
 */
package app.scan;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanContinuation extends ContinuationImpl {
    public Object value;
    public int slots;
    public Object context;
    public ScanContinuation passwordRequirements;
    public Object index;
    public md.f_2 collector;
    public Object pendingSlots;
    public app.detection.DetectionResult result;
    public app.experiment.ExperimentVariant pendingRequest;
    public app.experiment.ExperimentVariant loader;
    public app.experiment.ExperimentVariant resources;
    public List sourceRequest;
    public List items;
    public int count;
    public int offset;
    public final ThrottledCollector owner;

    public ScanContinuation(ThrottledCollector throttledCollector, Continuation continuation) {
        super(continuation);
        this.owner = throttledCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit added to slots lets emit recognise this object as a resumption and continue
        // at its stored step instead of starting over.
        this.slots |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
