/*
 * Stores the state of a suspended PooledConnectionSession.setFlag call: the session, its
 * transaction, the flag, the last result and the resume label.
 */
package database;

import continuations.ContinuationImpl;

/** Suspension state of {@link PooledConnectionSession#setFlag}. */
public final class FlagContinuation extends ContinuationImpl {
    public PooledConnectionSession session;
    public SessionTransaction transaction;
    public boolean flag;
    public Object result;
    public int state;
    public final PooledConnectionSession owner;

    public FlagContinuation(PooledConnectionSession owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // The flag is passed as a false placeholder, since the real value is held in the flag
        // field; for example, label 1 resumes as -2147483647.
        return owner.setFlag(false, this);
    }
}
