/*
 * Holds the suspended position of ListPageFlow.emit. invokeSuspend stores the resumed value in
 * result and calls emit again with null and this continuation.
 */
package app.collections4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object state;
    public Object owner;
    public final ListPageFlow migrator;

    public ProcessContinuation(ListPageFlow migrator, Continuation continuation) {
        super(continuation);
        this.migrator = migrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 is set; a label of 0 becomes 0x80000000.
        this.label |= 0x80000000;
        return this.migrator.emit(null, this);
    }
}
