/*
 * Analytics event for an attributed session; its INSTANCE, built when the class loads, passes
 * "Appsflyer Session Attributed" and kind 0 to FlaggedEvent.
 */
package analytics.events2;

import analytics.events2.FlaggedEvent;

public final class AppsflyerSessionAttributed extends FlaggedEvent {
    public static final AppsflyerSessionAttributed INSTANCE = new AppsflyerSessionAttributed("Appsflyer Session Attributed", 0);

    /**
     * Returns the shorter text "SessionAttributed", not the class name.
     */
    public final String toString() {
        return "SessionAttributed";
    }

    public final int hashCode() {
        return -495419820;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof AppsflyerSessionAttributed;
        }
        return true;
    }

    public AppsflyerSessionAttributed(String name, int kind) {
        super(name, kind);
    }
}
