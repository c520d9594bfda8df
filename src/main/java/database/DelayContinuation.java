/*
 * Holds the suspended state of ConnectionPool.scheduleDelay: the pool, the callback, a shared
 * reference cell, the delay length, the last result and the resume label.
 */
package database;

import runtime.ObjectRef;

import continuations.ContinuationImpl;

import kotlin.jvm.functions.Function0;

/** Suspension state of {@link ConnectionPool#scheduleDelay}. */
public final class DelayContinuation extends ContinuationImpl {
    public ConnectionPool pool;
    public Function0 callback;
    public ObjectRef objectRef;
    public long delay;
    public Object result;
    public int state;
    public final ConnectionPool owner;

    public DelayContinuation(ConnectionPool owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // The 0L and null arguments are placeholders, because the real delay and callback are kept
        // in this object's fields. The sign bit set above marks the call as a resumption.
        return owner.scheduleDelay(0L, null, this);
    }
}
