/*
 * Keeps the locals of a suspended emit call on a CoroutineStateMachine so they survive the
 * suspension. These include two FlowCollector slots, a PermissionState, a saved value and two int
 * slots. invokeSuspend stores the resumed value and calls stateMachine.emit again with a null
 * first argument and this frame.
 */
package app.permissions3;

import app.coroutine2.CoroutineStateMachine;
import app.permissions.PermissionState;
import continuation.SuspendContinuation;
import coroutine.Continuation;
import flow.FlowCollector;

public final class InitContinuation extends SuspendContinuation {

    public Object firstLocal;

    public FlowCollector flowA;

    public FlowCollector flowB;

    public InitContinuation next;

    public Continuation callerContinuation;

    public PermissionState state;

    public Object savedValue;

    public int firstInt;

    public int secondInt;

    public final CoroutineStateMachine stateMachine;
    public Object result;
    public int resultLabel;

    public InitContinuation(CoroutineStateMachine stateMachine, Continuation continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; the lower 31 bits of resultLabel stay as they were.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.stateMachine.emit(null, this);
    }
}
