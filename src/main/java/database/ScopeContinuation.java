/*
 * Holds the state of a suspended ConnectionPool.openScope call: the pool, the last result and the
 * label to resume from.
 */
package database;

import continuations.ContinuationImpl;

/** Suspension state of {@link ConnectionPool#openScope}. */
public final class ScopeContinuation extends ContinuationImpl {
    public ConnectionPool pool;
    public Object result;
    public int state;
    public final ConnectionPool owner;

    public ScopeContinuation(ConnectionPool owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Resumes openScope with this object after setting the sign bit, which keeps the label;
        // for example, 1 becomes -2147483647.
        return owner.openScope(this);
    }
}
