/*
 * Defers building a message about one captured exception until invoke() is called. The selector
 * picks either a delegate that formats the exception or local string concatenation.
 */
package dispatch;

import com.braze.support.BrazeImageUtils;

import kotlin.jvm.functions.Function0;

// Builds a message about the captured exception, chosen by index.
public final class ExceptionMessageThunk implements Function0 {
    public final int index;
    public final Exception exception;

    public ExceptionMessageThunk(Exception exception, int idx) {
        this.index = idx;
        this.exception = exception;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return com.braze.managers.a_2.a(this.exception);
            case 1:
                return BrazeImageUtils.m(this.exception);
            // Concatenation uses the exception's toString(), so the text holds its class name and
            // message, e.g. "...exception: java.io.IOException: reset".
            case 2:
                return "Moving scanned products to collection failed with an exception: " + this.exception;
            case 3:
                return "Exception happened while trying to receive the payload of the response: " + this.exception;
            // Any selector other than 0 to 3 reaches this delegate.
            default:
                return com.braze.communication.dust.c_2.a(this.exception);
        }
    }
}
