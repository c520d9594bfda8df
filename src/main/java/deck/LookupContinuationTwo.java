/*
 * Records a suspended call to VariantLookupFlow.collect. Resuming stores the result, sets the sign
 * bit of state and calls source.collect again with null and this object.
 */
package deck;

import coroutines.Continuation;
import suspending.BaseContinuation;

/**
 * Continuation for VariantLookupFlow.collect.
 */
public final class LookupContinuationTwo extends BaseContinuation {
    public final VariantLookupFlow source;
    public int state;
    public Object result;
    public Object pendingA;
    public Object pendingB;

    public LookupContinuationTwo(VariantLookupFlow source, Continuation c) {
        super(c);
        this.source = source;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes; for example, 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return source.collect(null, this);
    }
}
