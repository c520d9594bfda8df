/*
 * Continuation that keeps its ScanListComponent, the last resumed value and a label. invokeSuspend
 * stores the value, sets label's top bit, then calls ScanListComponent.sumQuantities again with
 * itself.
 */
package app.scan;

import coroutines.Continuation;

public final class SuspendContinuation extends Continuation {
    public final ScanListComponent owner;
    public Object result;
    public int label;

    public SuspendContinuation(ScanListComponent owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ScanListComponent.sumQuantities(this.owner, this);
    }
}
