/*
 * Event with a shared INSTANCE named "Legal Viewed" via NamedEvent2; equals accepts any
 * LegalViewedEvent, whatever its name, and the constant hash matches so equal objects share it.
 */
package analytics.events2;

public final class LegalViewedEvent extends NamedEvent2 {
    public static final LegalViewedEvent INSTANCE = new LegalViewedEvent("Legal Viewed");

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LegalViewedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1884065640;
    }

    @Override
    public final String toString() {
        // Label is the name without "Viewed".
        return "Legal";
    }

    public LegalViewedEvent(final String name) {
        super(name);
    }
}
