/*
 * Saved resume state for a suspending create call on its coordinator. On resume it stores the
 * incoming result and calls create again, passing itself as the continuation.
 */
package app.camera2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import android.content.Context;

public final class CameraProviderContinuation extends ContinuationImpl {
    public final TabsComponentFactory coordinator;
    public Context context;
    public Object result;
    public int label;

    public CameraProviderContinuation(TabsComponentFactory tabsComponentFactory, ContinuationImpl continuation) {
        super(continuation);
        this.coordinator = tabsComponentFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this call as a resumption, so create continues from its
        // saved state.
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.create(null, this);
    }
}
