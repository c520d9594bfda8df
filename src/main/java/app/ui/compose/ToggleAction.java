/*
 * Produces a no-argument callback that ties an ActionHandler to a boolean MutableState; the caller
 * passes the mode directly instead of picking a constructor.
 */
package app.ui.compose;

import app.action.ActionHandler;
import app.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Mode 0 triggers the handler only while the state is set; otherwise flips the state and triggers.
public final class ToggleAction implements Function0 {
    public final int mode;
    public final ActionHandler handler;
    public final MutableState state;

    public ToggleAction(ActionHandler handler, MutableState state, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The state must hold a non-null Boolean, or the cast or unboxing throws; when it
                // is false, nothing runs.
                if (((Boolean) this.state.getValue()).booleanValue()) {
                    ActionHandler.trigger(this.handler);
                }
                return Unit.INSTANCE;
            default:
                MutableState state = this.state;
                // The flip is written before the trigger, so anything reading the state during the
                // trigger already sees the new value.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                ActionHandler.trigger(this.handler);
                return Unit.INSTANCE;
        }
    }
}
