/*
 * DeckEvent with a shared INSTANCE named "Deck Multi-Select Move Tapped" and engagement false; any
 * instance equals any other, so a fixed hash keeps hash-based sets and maps consistent.
 */
package analytics.events2;

public final class MultiSelectMoveTappedEvent extends DeckEvent {
    public static final MultiSelectMoveTappedEvent INSTANCE = new MultiSelectMoveTappedEvent("Deck Multi-Select Move Tapped", false);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Name and flag are not compared.
        if (!(other instanceof MultiSelectMoveTappedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1134852109;
    }

    @Override
    public final String toString() {
        return "MultiSelectMoveTapped";
    }

    public MultiSelectMoveTappedEvent(final String name, final boolean isEngagement) {
        super(name, isEngagement);
    }
}
