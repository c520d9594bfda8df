/*
 * Records a suspended call to ItemFilterFlow.collect. Resuming saves the result, sets the top bit
 * of state and calls collect on the source with null and this object.
 */
package deck;

import coroutines.Continuation;
import app.scanner.ItemFilterFlow;
import suspending.BaseContinuation;

/**
 * Continuation for ItemFilterFlow.collect.
 */
public final class PrepareContinuation extends BaseContinuation {
    public final ItemFilterFlow source;
    public int state;
    public Object result;
    public Object pendingA;
    public Object pendingB;

    public PrepareContinuation(ItemFilterFlow source, Continuation c) {
        super(c);
        this.source = source;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, so state 1 becomes 0x80000001 and its low bits stay
        // readable.
        this.state |= Integer.MIN_VALUE;
        return source.collect(null, this);
    }
}
