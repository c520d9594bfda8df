/*
 * Carries loadMainTabUrl's saved MainTab and String, its resume label and the delivered result
 * between suspensions.
 */
package app.navigation;

import com.lannotec.lannotec.main.MainTab;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for RootComponent.loadMainTabUrl.
public final class SuspendContinuation extends ContinuationImpl {
    public MainTab L$0;
    public String L$1;
    public int label;
    public Object result;
    public final RootComponent this$0;

    public SuspendContinuation(RootComponent rootComponent, Continuation completion) {
        super(completion);
        this.this$0 = rootComponent;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resumption, and the arguments are null, so loadMainTabUrl must read
        // its state from these saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadMainTabUrl((MainTab) null, (String) null, this);
    }
}
