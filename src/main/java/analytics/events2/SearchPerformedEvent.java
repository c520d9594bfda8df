/*
 * DeckEvent with a shared INSTANCE named "Deck Search Performed" and engagement false, so
 * DeckEvent.isEnabled returns false; any instance equals any other, and hashCode is fixed to
 * match.
 */
package analytics.events2;

public final class SearchPerformedEvent extends DeckEvent {
    public static final SearchPerformedEvent INSTANCE = new SearchPerformedEvent("Deck Search Performed", false);

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchPerformedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 452928633;
    }

    @Override
    public final String toString() {
        // Label omits "Deck" from the name.
        return "SearchPerformed";
    }

    public SearchPerformedEvent(final String name, final boolean isEngagement) {
        super(name, isEngagement);
    }
}
