/*
 * Saved resume state for a suspending emit call on its MatchCollector owner. On resume it records
 * the incoming result and calls emit again, passing itself as the continuation.
 */
package app.camera2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MatchCollector owner;

    public SuspendContinuation(MatchCollector matchCollector, Continuation continuation) {
        super(continuation);
        this.owner = matchCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells emit this call resumes a suspension.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
