/*
 * FlaggedEvent with a shared INSTANCE built from the name "Scan List Sheet Price Type Changed" and
 * kind 1; equality checks only the class, so name and kind never affect it, and hashCode is one
 * constant.
 */
package analytics.events2;

public final class ScanListSheetPriceTypeChangedEvent extends FlaggedEvent {
    public static final ScanListSheetPriceTypeChangedEvent INSTANCE = new ScanListSheetPriceTypeChangedEvent("Scan List Sheet Price Type Changed", 1);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScanListSheetPriceTypeChangedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2105301906;
    }

    @Override
    public final String toString() {
        // Label joins the words of the name without spaces.
        return "ScanListSheetPriceTypeChanged";
    }

    public ScanListSheetPriceTypeChangedEvent(final String name, final int kind) {
        super(name, kind);
    }
}
