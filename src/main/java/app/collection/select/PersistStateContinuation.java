/*
 * Holds the suspended state of CollectionPickerSteps.invoke: two spilled locals, the value it
 * resumes with, and the state label.
 */
package app.collection.select;

import app.collections2.CollectionPickerSteps;

import Hc.a_2;

public final class PersistStateContinuation extends Jc.c_2 {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final CollectionPickerSteps steps;

    public PersistStateContinuation(CollectionPickerSteps collectionPickerSteps, a_2 continuation) {
        super(continuation);
        this.steps = collectionPickerSteps;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking the label's sign bit lets the re-entered invoke recognise this frame as a resume
        // rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.steps.invoke(null, this);
    }
}
