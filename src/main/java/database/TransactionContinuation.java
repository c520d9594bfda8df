/*
 * Holds the state of a suspended SessionTransactor.runTransaction call: a value, a payload, the
 * pool, two shared reference cells, the coroutine context, the exclusive flag, the last result and
 * the label.
 */
package database;

import runtime.ObjectRef;

import continuations.ContinuationImpl;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;

/** Suspension state of {@link SessionTransactor#runTransaction}. */
public final class TransactionContinuation extends ContinuationImpl {
    public Object value;
    public Serializable serializable;
    public ConnectionPool pool;
    public ObjectRef objectRef;
    public CoroutineContext context;
    public ObjectRef resultRef;
    public boolean exclusive;
    public Object result;
    public int state;
    public final SessionTransactor owner;

    public TransactionContinuation(SessionTransactor owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // The false and null arguments are placeholders, since the exclusive flag and block data
        // are saved in fields. Setting the sign bit keeps the label, so 3 becomes -2147483645.
        return owner.runTransaction(false, null, this);
    }
}
