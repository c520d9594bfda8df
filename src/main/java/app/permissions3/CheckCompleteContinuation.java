/*
 * Saves a suspended call's state for a SuspendCases instance. invokeSuspend records the resumed
 * value and calls cases.invokeSuspend again with this frame.
 */
package app.permissions3;

import continuation.SuspendContinuation;
import coroutine.Continuation;
import app.coroutine.SuspendCases;

public final class CheckCompleteContinuation extends SuspendContinuation {

    public Object result;

    public int resultLabel;

    public Object firstLocal;

    public Object secondLocal;

    public final SuspendCases cases;

    public CheckCompleteContinuation(SuspendCases suspendCases, Continuation continuation) {
        super(continuation);
        this.cases = suspendCases;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE has only the sign bit set, so the OR makes resultLabel negative and
        // keeps its lower 31 bits.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.cases.invokeSuspend(null, this);
    }
}
