/*
 * Suspension frame for NavigationEventHandler.handleEvent. It keeps a DeepLink2 in savedLink,
 * along with the result and the label, across suspensions. invokeSuspend records the result, sets
 * the top bit of label and re-enters handleEvent with a null first argument and this frame.
 */
package app.navigation;

import app.deeplink.DeepLink2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouterContinuation extends ContinuationImpl {
    public DeepLink2 savedLink;
    public Object result;
    public int label;
    public final NavigationEventHandler handler;

    public RouterContinuation(NavigationEventHandler router, Continuation continuation) {
        super(continuation);
        this.handler = router;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.handler.handleEvent(null, this);
    }
}
