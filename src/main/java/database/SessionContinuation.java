/*
 * Records where a suspended PooledConnectionSession.refresh call stopped: the session, a value
 * holder, the transaction, the last result and the label.
 */
package database;

import app.invalidation.ValueHolder;

import continuations.ContinuationImpl;

/** Suspension state of {@link PooledConnectionSession#refresh}. */
public final class SessionContinuation extends ContinuationImpl {
    public PooledConnectionSession session;
    public ValueHolder holder;
    public SessionTransaction transaction;
    public Object result;
    public int state;
    public final PooledConnectionSession owner;

    public SessionContinuation(PooledConnectionSession owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // The holder is passed as a null placeholder because it is kept in the holder field. The
        // sign bit marks a resumption while keeping the label, so 1 becomes -2147483647.
        return owner.refresh(null, this);
    }
}
