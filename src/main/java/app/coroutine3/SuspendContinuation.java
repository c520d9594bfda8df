/*
 * Resumes a suspended call: invokeSuspend stores the incoming result, sets the top bit of
 * stateLabel and re-enters CoroutineUtils.runSuspended with this continuation.
 */
package app.coroutine3;

import app.core.CoroutineUtils;

import app.coroutines.Completion;
import app.coroutines.impl.Continuation;

import app.invalidation.InvalidationOwner;

import kotlin.jvm.functions.Function1;

public final class SuspendContinuation extends Continuation {

    public Function1 block;

    public boolean isCancelled;

    public boolean isSuspended;

    public int stateLabel;

    public Object result;

    public InvalidationOwner owner;

    @Override
    public final Object invokeSuspend(final Object result) {
        int stateLabel = this.stateLabel;
        this.result = result;
        // OR with 0x80000000 keeps the low bits, so label 1 becomes 0x80000001.
        this.stateLabel = stateLabel |= 0x80000000;
        return CoroutineUtils.runSuspended(null, false, false, null, this);
    }

    public SuspendContinuation(final Completion completion) {
        super(completion);
    }
}
