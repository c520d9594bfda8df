/*
 * NumberedEvent with a shared INSTANCE of code 0, name "Scan Session Started" and engagement flag
 * true, so NumberedEvent.isEnabled returns true; equality ignores all three arguments.
 */
package analytics.events2;

public final class ScanSessionStartedEvent extends NumberedEvent {
    public static final ScanSessionStartedEvent INSTANCE = new ScanSessionStartedEvent(0, "Scan Session Started", true);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScanSessionStartedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant to match the class-only equality.
        return -1803168366;
    }

    @Override
    public final String toString() {
        // Label drops "Started" from the name.
        return "ScanSession";
    }

    public ScanSessionStartedEvent(final int code, final String name, final boolean isEngagement) {
        super(code, name, isEngagement);
    }
}
