/*
 * Records a suspended call to VariantLookupFlow.collect. Resuming saves the result, sets the top
 * bit of state and calls collect on the source with null and this object.
 */
package deck;

import coroutines.Continuation;
import suspending.BaseContinuation;

/**
 * Continuation for VariantLookupFlow.collect.
 */
public final class LookupContinuationOne extends BaseContinuation {
    public final VariantLookupFlow source;
    public int state;
    public Object result;
    public Object pendingA;
    public Object pendingB;

    public LookupContinuationOne(VariantLookupFlow source, Continuation c) {
        super(c);
        this.source = source;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE keeps the low bits, so state 3 becomes 0x80000003.
        this.state |= Integer.MIN_VALUE;
        return source.collect(null, this);
    }
}
