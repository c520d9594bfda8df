/*
 * Wraps one Function0 and, on invoke, runs it or hands it off according to a kind fixed at
 * construction. Most kinds just call the callback and return Unit. A few tolerate a null callback,
 * two return true, and one clamps a numeric result into the range 0 to 1. Four return whatever
 * another helper returns when given the callback.
 */
package app.scan;

import app.core.CallbackHelper;
import com.braze.support.BrazeLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred callback wrapper that delegates to a Function0.
 */
public final class DeferredCallback implements Function0 {
    public final int kind;
    public final Function0 callback;

    /**
     * Argument order is (kind, callback). Kinds 27, 23 and any value outside 0 to 27 skip a null
     * callback; the branches that call invoke directly throw NullPointerException on null.
     */
    public DeferredCallback(int n, Function0 function0) {
        this.kind = n;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        // Every value from 0 to 27 has its own case, so the code after the switch runs only for
        // other values.
        switch (this.kind) {
            case 27: {
                Function0 callback = this.callback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 21: {
                // The result comes from the helper, not Unit, and this branch does not invoke the
                // callback directly.
                return com.braze.t_2.a(this.callback);
            }
            case 8: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 23: {
                Function0 callback = this.callback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 24: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 17: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                this.callback.invoke();
                // Returns boxed Boolean true rather than Unit; kind 6 does the same.
                return true;
            }
            case 13: {
                return BrazeLogger.b(this.callback);
            }
            case 4: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                // The callback must return a Number; any other type throws ClassCastException.
                float f = ((Number)this.callback.invoke()).floatValue();
                // Clamped to [0, 1]: 1.4 becomes 1.0, -0.2 becomes 0.0, and 0.5 is unchanged. NaN
                // fails both tests and is returned as NaN.
                if (f < 0.0f) {
                    f = 0.0f;
                }
                float n = f;
                if (n > 1.0f) {
                    n = 1.0f;
                }
                return n;
            }
            case 3: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                // Returns whatever CallbackHelper.call yields for the callback.
                return CallbackHelper.call(this.callback);
            }
            case 22: {
                return com.braze.v_2.a(this.callback);
            }
            case 20: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                this.callback.invoke();
                return true;
            }
            case 11: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 26: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 19: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 25: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
        }
        // Fallback for kinds below 0 or above 27, with the same null check as kinds 23 and 27.
        Function0 callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
