/*
 * Wraps a one-argument callback and a fixed int into a no-argument function; each invoke forwards
 * the int to the callback, shaped by the $arity code, and returns Unit.
 */
package app.scanner;

import app.collection2.MultiSelectOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function0 {
    public final int $arity;
    public final Function1 callback;
    public final int value;

    public CallbackInvoker(Function1 function, int value, int arity) {
        this.$arity = arity;
        this.callback = function;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.$arity) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            // Only code 1 wraps the value in MultiSelectOptions; code 0 and every other code pass
            // it as a boxed Integer.
            case 1:
                this.callback.invoke(new MultiSelectOptions(this.value));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
