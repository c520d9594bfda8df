/*
 * Carries a suspended process call's state between resumptions. invokeSuspend records the resumed
 * result, sets label's sign bit, and calls repository.process again with this object as its
 * continuation.
 */
package app.scan;

/**
 * Resumable wrapper delegating to the extracted suspend function.
 */
public final class ResumableCall extends continuations.Continuation {
    public Object result;
    public int label;
    public Object firstSpilled;
    public Object secondSpilled;
    public final SuspendStep repository;

    public ResumableCall(SuspendStep scanRepository2, coroutines.Continuation continuation) {
        super(continuation);
        this.repository = scanRepository2;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.repository.process(null, this);
    }
}
