/*
 * DeckEvent with a shared INSTANCE named "Deck Multi-Select Share Tapped" and engagement flag
 * false; equals accepts any instance of this class, so one built with other arguments still equals
 * INSTANCE.
 */
package analytics.events2;

public final class MultiSelectShareTappedEvent extends DeckEvent {
    public static final MultiSelectShareTappedEvent INSTANCE = new MultiSelectShareTappedEvent("Deck Multi-Select Share Tapped", false);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MultiSelectShareTappedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed to agree with that equality.
        return 663319509;
    }

    @Override
    public final String toString() {
        return "MultiSelectShareTapped";
    }

    public MultiSelectShareTappedEvent(final String name, final boolean isEngagement) {
        super(name, isEngagement);
    }
}
