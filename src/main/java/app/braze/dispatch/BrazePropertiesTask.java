/*
 * Defers a call that hands the stored text and BrazeProperties to one of three static functions
 * and returns its result.
 */
package app.braze.dispatch;

import com.braze.Braze;
import com.braze.models.outgoing.BrazeProperties;

import kotlin.jvm.functions.Function0;

public final class BrazePropertiesTask implements Function0 {
    public final int kind;
    public final String text;
    public final BrazeProperties properties;

    public BrazePropertiesTask(String text, BrazeProperties fontWeight, int textDirection) {
        // textDirection only selects the branch: 0 goes to a_2.b, 1 to Braze.b, and any other
        // value to Braze.b1.
        this.kind = textDirection;
        this.text = text;
        this.properties = fontWeight;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return com.braze.models.outgoing.event.a_2.b(this.text, this.properties);
            case 1:
                return Braze.b(this.text, this.properties);
            default:
                return Braze.b1(this.text, this.properties);
        }
    }
}
