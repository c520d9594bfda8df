/*
 * Suspension frame for the two-argument SuspendCases.invokeSuspend, with two saved objects.
 * Resuming records the result, flags the label with Integer.MIN_VALUE and hands this frame back to
 * that method, so it picks up at the saved step.
 */
package app.collection4;

import app.coroutine.SuspendCases;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final SuspendCases this$0;

    public PairContinuation(SuspendCases suspendCases, Continuation completion) {
        super(completion);
        this.this$0 = suspendCases;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invokeSuspend(null, this);
    }
}
