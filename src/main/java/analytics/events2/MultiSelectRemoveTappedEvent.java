/*
 * DeckEvent with a shared INSTANCE named "Deck Multi-Select Remove Tapped" and engagement false,
 * so DeckEvent.isEnabled returns false; equality and the constant hash ignore name and flag.
 */
package analytics.events2;

public final class MultiSelectRemoveTappedEvent extends DeckEvent {
    public static final MultiSelectRemoveTappedEvent INSTANCE = new MultiSelectRemoveTappedEvent("Deck Multi-Select Remove Tapped", false);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MultiSelectRemoveTappedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 203750630;
    }

    @Override
    public final String toString() {
        // Label omits "Deck" and the spaces of the name.
        return "MultiSelectRemoveTapped";
    }

    public MultiSelectRemoveTappedEvent(final String name, final boolean isEngagement) {
        super(name, isEngagement);
    }
}
