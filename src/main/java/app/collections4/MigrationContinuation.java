/*
 * Continuation for CollectionPickerSteps.invoke. On resumption it keeps the incoming value in
 * result, sets the top bit of label and re-enters invoke with a null argument and itself.
 */
package app.collections4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.collections2.CollectionPickerSteps;

public final class MigrationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object state;
    public Object owner;
    public final CollectionPickerSteps migrator;

    public MigrationContinuation(CollectionPickerSteps migrator, Continuation continuation) {
        super(continuation);
        this.migrator = migrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // 0x80000000 is Integer.MIN_VALUE, so the OR flips only the sign bit; 1 becomes
        // 0x80000001.
        this.label |= 0x80000000;
        return this.migrator.invoke(null, this);
    }
}
