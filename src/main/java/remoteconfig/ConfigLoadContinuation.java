/*
 * Keeps the suspended state of ConfigLoader.load, including a saved source loader and the resume
 * label. Resuming stores the result and calls load again with this object, so the load continues
 * from the saved label.
 */
package remoteconfig;

import continuations.ContinuationImpl;

public final class ConfigLoadContinuation extends ContinuationImpl {
    public ConfigLoader source;
    public final ConfigLoader this$0;
    public int label;
    public Object result;

    public ConfigLoadContinuation(ConfigLoader configLoader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = configLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
