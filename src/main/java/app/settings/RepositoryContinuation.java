/*
 * Records where a suspended SavedEntryFlowMapper.collect call stopped: the latest result, a label,
 * two held values and the mapper that resumes it.
 */
package app.settings;

import app.search.filter.SavedEntryFlowMapper;

import continuations.ContinuationImpl;

import coroutines.Continuation;

/** Suspension state of {@link SavedEntryFlowMapper#collect}. */
public final class RepositoryContinuation extends ContinuationImpl {
    public Object value;
    public int state;
    public Object pendingValue;
    public Object currentValue;
    public final SavedEntryFlowMapper owner;

    public RepositoryContinuation(SavedEntryFlowMapper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Setting the top bit marks this call as a resumption without losing the label; for
        // example, label 3 becomes -2147483645. The null passed to collect is a placeholder.
        this.state |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
