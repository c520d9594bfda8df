package app.core.async;

import kotlin.coroutines.Continuation;

/**
 * A suspending producer of T; run may return COROUTINE_SUSPENDED.
 */
public interface DependencyMarker<T> {
    Object run(Continuation<? super T> continuation);
}
