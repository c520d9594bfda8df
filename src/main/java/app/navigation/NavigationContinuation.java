/*
 * Suspension frame for NavigationActionHandler.dispatch. It keeps the result, the label and the
 * saved locals between resumptions.
 */
package app.navigation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NavigationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object savedObject;
    public Continuation savedContinuation;
    public NavigationDestination savedDestination;
    public int savedInt;
    public final NavigationActionHandler handler;

    public NavigationContinuation(NavigationActionHandler navigationActionHandler, Continuation continuation) {
        super(continuation);
        this.handler = navigationActionHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters dispatch with a null first argument and this
        // frame, so dispatch continues from the fields saved here.
        this.label |= 0x80000000;
        return this.handler.dispatch(null, this);
    }
}
