/*
 * Keeps the state of a suspended PooledConnectionSession.query call: the session, the sql, the
 * result block, the active transaction, the last result and a label.
 */
package database;

import continuations.ContinuationImpl;

import kotlin.jvm.functions.Function1;

/** Suspension state of {@link PooledConnectionSession#query}. */
public final class QueryContinuation extends ContinuationImpl {
    public PooledConnectionSession session;
    public String sql;
    public Function1 block;
    public SessionTransaction transaction;
    public Object result;
    public int state;
    public final PooledConnectionSession owner;

    public QueryContinuation(PooledConnectionSession owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // The sql and block arguments are null placeholders because both are saved in fields.
        // ORing in the sign bit preserves the label, so 2 becomes -2147483646.
        return owner.query(null, null, this);
    }
}
