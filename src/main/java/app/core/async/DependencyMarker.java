package app.core.async;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Takes part in sign-out; signOut may return COROUTINE_SUSPENDED.
 */
public interface DependencyMarker {
    Object signOut(Continuation<? super Unit> continuation);
}
