/*
 * Holds resume state for LegacyCollectionExporter.exportLegacyCollections. On resume it stores the
 * value, sets the high bit of result and calls that method again, passing itself.
 */
package app.flow;

public final class LoopContinuation extends continuations.ContinuationBase {
    public Object data;
    public int result;
    public final LegacyCollectionExporter owner;

    public LoopContinuation(LegacyCollectionExporter owner, continuations.ContinuationBase wrapped) {
        super(wrapped);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.data = it;
        // A result of 0 becomes Integer.MIN_VALUE; any lower bits already set are kept.
        this.result |= Integer.MIN_VALUE;
        return owner.exportLegacyCollections(this);
    }
}
