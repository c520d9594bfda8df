/*
 * Event with a shared INSTANCE named "Share Settings Viewed" through NamedEvent2; equals accepts
 * any ShareSettingsViewedEvent whatever its name, and the constant hash keeps equal objects
 * hashing alike.
 */
package analytics.events2;

public final class ShareSettingsViewedEvent extends NamedEvent2 {
    public static final ShareSettingsViewedEvent INSTANCE = new ShareSettingsViewedEvent("Share Settings Viewed");

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShareSettingsViewedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -913186815;
    }

    @Override
    public final String toString() {
        // Label omits "Viewed".
        return "ShareSettings";
    }

    public ShareSettingsViewedEvent(final String name) {
        super(name);
    }
}
