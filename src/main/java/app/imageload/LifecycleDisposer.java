/*
 * Ties a job to a lifecycle: start passes this object to the lifecycle's a method, detach passes
 * it to c, and onDestroy cancels the job with no cause.
 */
package app.imageload;

import androidx.lifecycle.e_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.w;
import app.util.TextUtils2;
import intrinsics.CoroutineSingletons;
import jobs.JobRef;
import kotlin.Unit;
import request.ImageRequest;

public final class LifecycleDisposer implements e_2, Tracker {
    public final p_2 lifecycle;
    public final JobRef job;

    public LifecycleDisposer(p_2 lifecycle, JobRef job) {
        this.lifecycle = lifecycle;
        this.job = job;
    }

    @Override
    public void detach() {
        lifecycle.c(this);
    }

    @Override
    public Object load(ImageRequest request) {
        // Waits through TextUtils2.awaitStarted; a suspension marker is returned as is so the
        // caller suspends, and any other result becomes Unit.
        Object result = TextUtils2.awaitStarted(lifecycle, request);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public void onDestroy(w owner) {
        job.cancel(null);
    }

    @Override
    public void start() {
        lifecycle.a(this);
    }
}
