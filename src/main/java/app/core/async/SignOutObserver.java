/*
 * Suspending callback that receives an AuthEvent and may return COROUTINE_SUSPENDED before
 * finishing.
 */
package app.core.async;

import account.user.AuthEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SignOutObserver {
    Object onAuthEvent(AuthEvent authEvent, Continuation<? super Unit> continuation);
}
