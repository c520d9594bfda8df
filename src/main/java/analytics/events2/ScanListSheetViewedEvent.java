/*
 * NumberedEvent with a shared INSTANCE of code 0, name "Scan List Sheet Viewed" and engagement
 * flag false, so isEnabled returns false; equals accepts any instance of the class and hashCode is
 * a constant.
 */
package analytics.events2;

public final class ScanListSheetViewedEvent extends NumberedEvent {
    public static final ScanListSheetViewedEvent INSTANCE = new ScanListSheetViewedEvent(0, "Scan List Sheet Viewed", false);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Code, name and flag are ignored.
        if (!(other instanceof ScanListSheetViewedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1243523135;
    }

    @Override
    public final String toString() {
        return "ScanListSheetViewed";
    }

    public ScanListSheetViewedEvent(final int code, final String name, final boolean isEngagement) {
        super(code, name, isEngagement);
    }
}
