package remoteconfig;

import continuations.ContinuationImpl;

/**
 * Keeps label and result for one ConfigStore.save call. Resuming re-enters save with this
 * continuation.
 */
public final class ConfigSaveContinuation extends ContinuationImpl {
    public final ConfigStore this$0;
    public int label;
    public Object result;

    public ConfigSaveContinuation(ConfigStore configStore, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = configStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.save(null, null, this);
    }
}
