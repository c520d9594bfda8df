/*
 * DeckEvent with a shared INSTANCE named "Deck Card Tapped" and engagement false, so
 * DeckEvent.isEnabled returns false for it; equality ignores name and flag, matching the constant
 * hash.
 */
package analytics.events2;

public final class CardTappedEvent extends DeckEvent {
    public static final CardTappedEvent INSTANCE = new CardTappedEvent("Deck Card Tapped", false);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardTappedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1838574491;
    }

    @Override
    public final String toString() {
        // Label differs from what getName returns.
        return "CardTapped";
    }

    public CardTappedEvent(final String name, final boolean isEngagement) {
        super(name, isEngagement);
    }
}
