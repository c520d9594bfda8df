/*
 * FlaggedEvent with a shared INSTANCE from the name "Scan List Sheet State Changed" and kind 1,
 * like the price-type event; equals accepts any instance, whatever its arguments, matching the
 * constant hash.
 */
package analytics.events2;

public final class ScanListSheetStateChangedEvent extends FlaggedEvent {
    public static final ScanListSheetStateChangedEvent INSTANCE = new ScanListSheetStateChangedEvent("Scan List Sheet State Changed", 1);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Only the class decides equality.
        if (!(other instanceof ScanListSheetStateChangedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -987713564;
    }

    @Override
    public final String toString() {
        return "ScanListSheetStateChanged";
    }

    public ScanListSheetStateChangedEvent(final String name, final int kind) {
        super(name, kind);
    }
}
