/*
 * Formats a setUserPropertiesForCurrentUser log line on invoke using the map's own toString; kind
 * 0 picks the Segment label and any other kind the Braze label.
 */
package app.analytics;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

/**
 * Diagnostic message for user properties
 */
public final class UserPropertiesMessage implements Function0 {
    public final int kind;
    public final LinkedHashMap properties;

    public UserPropertiesMessage(LinkedHashMap linkedHashMap, int n) {
        this.kind = n;
        this.properties = linkedHashMap;
    }

    @Override
    public final Object invoke() {
        // Case 0 has no body and leaves the switch, reaching the Segment return below.
        switch (this.kind) {
            default: {
                return "Braze Analytics: setUserPropertiesForCurrentUser " + this.properties;
            }
            case 0: 
        }
        return "Segment Analytics: setUserPropertiesForCurrentUser " + this.properties;
    }
}
