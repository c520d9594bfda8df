/*
 * Holds the resumption state for a suspended CoroutineStateMachine.emit call and re-enters emit
 * when resumed.
 */
package app.product;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.coroutine2.CoroutineStateMachine;

public final class ProcessContinuation extends ContinuationImpl {
    public int label;
    public final CoroutineStateMachine processor;
    public Object first;
    public Object second;
    public Object result;

    public ProcessContinuation(CoroutineStateMachine processor, Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the lower label bits are kept; emit then receives null and
        // this object, through which the stored result is read.
        this.label |= Integer.MIN_VALUE;
        return this.processor.emit(null, this);
    }
}
