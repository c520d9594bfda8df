/*
 * DeckEvent with a shared INSTANCE named "Deck Multi-Select Item Selected" and engagement flag
 * false, which DeckEvent.isEnabled returns; equals accepts any instance of the class regardless of
 * name or flag.
 */
package analytics.events2;

public final class MultiSelectItemSelectedEvent extends DeckEvent {
    public static final MultiSelectItemSelectedEvent INSTANCE = new MultiSelectItemSelectedEvent("Deck Multi-Select Item Selected", false);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MultiSelectItemSelectedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant, since all instances compare equal.
        return -1428820092;
    }

    @Override
    public final String toString() {
        return "MultiSelectItemSelected";
    }

    public MultiSelectItemSelectedEvent(final String name, final boolean isEngagement) {
        super(name, isEngagement);
    }
}
