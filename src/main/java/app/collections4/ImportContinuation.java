/*
 * Saves the place of a suspended CollectionPickerSteps.invoke. When resumed, it puts the value in
 * result, marks label and calls invoke again with null and this object, so invoke receives only
 * this continuation to work from.
 */
package app.collections4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.collections2.CollectionPickerSteps;

public final class ImportContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object state;
    public Object owner;
    public final CollectionPickerSteps migrator;

    public ImportContinuation(CollectionPickerSteps migrator, Continuation continuation) {
        super(continuation);
        this.migrator = migrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; the low bits of label keep their value, for example 3
        // becomes 0x80000003.
        this.label |= 0x80000000;
        return this.migrator.invoke(null, this);
    }
}
