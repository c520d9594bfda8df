/*
 * Analytics event named "App Access Evaluated"; its one shared INSTANCE passes false to
 * TrackedEvent.
 */
package analytics.events2;

import analytics.events2.TrackedEvent;

/**
 * Disabled.
 */
public final class AppAccessEvaluated extends TrackedEvent {
    public static final AppAccessEvaluated INSTANCE = new AppAccessEvaluated(false);

    /**
     * Replaces whatever flag reached TrackedEvent through the constructor, so even an instance
     * built with true reports false here.
     */
    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final String getName() {
        return "App Access Evaluated";
    }

    public final String toString() {
        return "AppAccessEvaluated";
    }

    public final int hashCode() {
        return -874372907;
    }

    /**
     * Equality is decided by type alone, which matches the constant hashCode.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof AppAccessEvaluated;
        }
        return true;
    }

    public AppAccessEvaluated(boolean value) {
        super(value);
    }
}
