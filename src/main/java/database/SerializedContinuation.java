/*
 * Stores the state of a suspended PooledConnectionSession.storeSerialized call: a value, a
 * serializable payload, an index, the last result and the resume label.
 */
package database;

import continuations.ContinuationImpl;

import java.io.Serializable;

/** Suspension state of {@link PooledConnectionSession#storeSerialized}. */
public final class SerializedContinuation extends ContinuationImpl {
    public Object value;
    public Serializable serializable;
    public int index;
    public Object result;
    public int state;
    public final PooledConnectionSession owner;

    public SerializedContinuation(PooledConnectionSession owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Both nulls are placeholders, since the value and payload live in fields. Setting the
        // sign bit turns a label of 2 into -2147483646 without losing it.
        return owner.storeSerialized(null, null, this);
    }
}
