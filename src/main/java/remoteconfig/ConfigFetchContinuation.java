/*
 * Keeps the suspended state of fetchRemoteConfig on a ConfigFetcher: a saved context, a spare
 * slot, the resume label and the last result. On resume it hands itself back to fetchRemoteConfig
 * so the fetch continues.
 */
package remoteconfig;

import continuations.ContinuationImpl;
import shared.ConfigContext;

public final class ConfigFetchContinuation extends ContinuationImpl {
    public ConfigContext context;
    public final ConfigFetcher this$0;
    public int label;
    public Object L$0;
    public Object result;

    public ConfigFetchContinuation(ConfigFetcher configFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = configFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result is stored before re-entry so fetchRemoteConfig can read it from this object.
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchRemoteConfig(this);
    }
}
