/*
 * Analytics event for tapping the light toggle; its INSTANCE passes 1, "Light Toggle Tapped" and
 * false to NumberedEvent.
 */
package analytics.events2;

import analytics.events2.NumberedEvent;

public final class LightToggle extends NumberedEvent {
    public static final LightToggle INSTANCE = new LightToggle(1, "Light Toggle Tapped", false);

    public final String toString() {
        return "LightToggle";
    }

    public final int hashCode() {
        return -460063521;
    }

    /**
     * The type check alone decides equality, which is consistent with the fixed hashCode.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof LightToggle;
        }
        return true;
    }

    public LightToggle(int number, String name, boolean flag) {
        super(number, name, flag);
    }
}
