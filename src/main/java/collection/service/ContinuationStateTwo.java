/*
 * Saved state for a suspended ScanRepository.scan call, keeping an int index and a ScopeHandle
 * across suspension; invokeSuspend flags the label and calls scan on the same owner again.
 */
package collection.service;

import async.ScopeHandle;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationStateTwo extends ContinuationImpl {
    public int index;
    public ScopeHandle flow;
    public Object result;
    public int label;
    public final ScanRepository owner;

    public ContinuationStateTwo(ScanRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.scan(0, this);
    }
}
