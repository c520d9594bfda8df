/*
 * Defers one of three results over an attribute map behind Kotlin's Function0, so nothing is built
 * until invoke runs. The kind given at construction picks the branch, and both fields are final.
 */
package app.dispatch3;

import com.braze.push.BrazeFirebaseMessagingService;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class AttributionTask implements Function0 {
    public final int kind;
    public final Map attributes;

    public AttributionTask(int i, Map map) {
        this.kind = i;
        this.attributes = map;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes the map to the Braze messaging companion and returns its result unchanged.
        // Kind 1 gives the conversion message. Any other kind, such as 2 or -1, gives the app-open
        // message, with the map turned to text by string concatenation.
        switch (this.kind) {
            case 0:
                return BrazeFirebaseMessagingService.Companion.a(this.attributes);
            case 1:
                return "onConversionDataSuccess: " + this.attributes;
            default:
                return "onAppOpenAttribution: " + this.attributes;
        }
    }
}
