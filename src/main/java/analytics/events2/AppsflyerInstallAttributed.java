/*
 * Analytics event for an attributed install; its INSTANCE, built when the class loads, passes the
 * display name "Appsflyer Install Attributed" and kind 0 to FlaggedEvent.
 */
package analytics.events2;

import analytics.events2.FlaggedEvent;

public final class AppsflyerInstallAttributed extends FlaggedEvent {
    public static final AppsflyerInstallAttributed INSTANCE = new AppsflyerInstallAttributed("Appsflyer Install Attributed", 0);

    /**
     * Returns the shorter text "InstallAttributed", not the class name.
     */
    public final String toString() {
        return "InstallAttributed";
    }

    public final int hashCode() {
        return -690102503;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof AppsflyerInstallAttributed;
        }
        return true;
    }

    public AppsflyerInstallAttributed(String name, int kind) {
        super(name, kind);
    }
}
