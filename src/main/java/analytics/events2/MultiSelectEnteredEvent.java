/*
 * DeckEvent with a shared INSTANCE named "Deck Multi-Select Entered" and engagement false, so
 * isEnabled from DeckEvent returns false; equality checks only the class, and the constant hash
 * matches.
 */
package analytics.events2;

public final class MultiSelectEnteredEvent extends DeckEvent {
    public static final MultiSelectEnteredEvent INSTANCE = new MultiSelectEnteredEvent("Deck Multi-Select Entered", false);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MultiSelectEnteredEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2090451713;
    }

    @Override
    public final String toString() {
        // Label omits the "Deck" prefix of the name.
        return "MultiSelectEntered";
    }

    public MultiSelectEnteredEvent(final String name, final boolean isEngagement) {
        super(name, isEngagement);
    }
}
