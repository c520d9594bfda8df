/*
 * Suspension frame for PageListCollector.emit, holding the resume result, the label and two saved
 * values. Resuming stores the result, flags the label and re-enters emit with a null value and
 * this frame.
 */
package app.cache;

import suspending.Continuation;

public final class ReadAllContinuation extends Continuation {
    public Object result;
    public int label;
    public Object firstSaved;
    public Object secondSaved;
    public final PageListCollector collector;

    public ReadAllContinuation(PageListCollector pageListCollector, coroutines.Continuation continuation) {
        super(continuation);
        this.collector = pageListCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells emit that it is resuming this frame
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
