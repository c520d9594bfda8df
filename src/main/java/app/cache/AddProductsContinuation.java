/*
 * Keeps the locals of a suspended SuspendStep.execute call, which are state, collector and
 * element, plus its label, and re-enters execute when resumed.
 */
package app.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.scan.SuspendStep;

public final class AddProductsContinuation extends ContinuationImpl {
    public int label;
    public final SuspendStep owner;
    public Object result;
    public Object state;
    public Object collector;
    public Object element;

    public AddProductsContinuation(SuspendStep suspendStep, Continuation continuation) {
        super(continuation);
        this.owner = suspendStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters execute with this object so it continues from the stored label; the first
        // argument is passed as null.
        return this.owner.execute(null, this);
    }
}
