package app.navigation;

import app.home.tabs.ScreenConfig;

// Continuation state for RootComponent.loadMainTabUrl.
public final class SuspendContinuation extends Jc.c_2 {
    /**
     * L$0 and L$1 keep the ScreenConfig and String across a suspension.
     */
    public ScreenConfig L$0;
    public String L$1;
    public int label;
    public Object result;
    public final RootComponent this$0;

    public SuspendContinuation(RootComponent rootComponent, Hc.a_2 completion) {
        super(completion);
        this.this$0 = rootComponent;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit and keeps the resume point in the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadMainTabUrl((ScreenConfig) null, (String) null, this);
    }
}
