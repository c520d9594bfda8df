/*
 * Keeps the state of a suspended CoroutineStateMachine.emit call: the incoming result, the resume
 * label and the collector to continue with.
 */
package database;

import app.coroutine2.CoroutineStateMachine;

import continuations.ContinuationImpl;

import coroutines.Continuation;

import flow.Collector;

/** Suspension state of {@link CoroutineStateMachine#emit}. */
public final class StateContinuation extends ContinuationImpl {
    public Object value;
    public int state;
    public Collector collector;
    public final CoroutineStateMachine owner;

    public StateContinuation(CoroutineStateMachine owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.state |= Integer.MIN_VALUE;
        // The null is a placeholder, because the collector is kept in a field. ORing in the sign
        // bit keeps the label, so 1 resumes as -2147483647.
        return owner.emit(null, this);
    }
}
