/*
 * A Runnable with two modes, selected by id. Mode 0 compares a Camera's current torch state with a
 * requested on or off value. It then resumes a coroutine continuation, either with success or with
 * an IllegalStateException. Mode 1 hands a runnable to an executor. The fields target and
 * continuation are typed Object so both modes can share them. Each constructor fixes id and the
 * concrete types those fields hold.
 */
package app.camera2;

import androidx.camera.core.Camera;
import java.util.concurrent.Executor;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TorchToggleRunnable implements Runnable {
    public final int id;
    public final Object target;
    public boolean targetState;
    public final Object continuation;

    public TorchToggleRunnable(final Camera o, final boolean targetState, final Continuation continuation) {
        this.id = 0;
        this.target = o;
        this.targetState = targetState;
        this.continuation = continuation;
    }

    public TorchToggleRunnable(final Runnable continuation, final Executor executor) {
        this.id = 1;
        this.continuation = continuation;
        this.targetState = false;
        this.target = executor;
    }

    @Override
    public void run() {
        final int id = this.id;
        final Object target = this.target;
        switch (id) {
            case 0: {
                final Camera torchStateSource = (Camera) target;
                final Continuation safeContinuation = (Continuation) this.continuation;
                // The LiveData value may be null when no torch state has been published yet; the
                // check below treats null as a failure.
                final Integer n = torchStateSource.getCameraInfo().getTorchState().getValue();
                int n2;
                // The requested state maps to 1 for on and 0 for off, the values of CameraX
                // TorchState.ON and OFF.
                if (this.targetState) {
                    n2 = 1;
                }
                else {
                    n2 = 0;
                }
                // succeeds only when the reported torch state matches the requested one
                if (n != null && n == n2) {
                    safeContinuation.resumeWith(Unit.INSTANCE);
                }
                else {
                    // The failure is wrapped as a Result and passed to resumeWith, so the
                    // suspended caller sees the exception thrown at its resume point.
                    safeContinuation.resumeWith(ResultKt.createFailure(new IllegalStateException("Toggle torch failed.")));
                }
                return;
            }
            // Mode 1 does no work itself; it runs the given runnable on the executor.
            default:
                ((Executor) target).execute((Runnable) this.continuation);
        }
    }
}
