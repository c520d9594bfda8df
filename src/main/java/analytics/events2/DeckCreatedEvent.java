/*
 * Singleton UiEvent built enabled, with kind 1. Equality ignores the constructor arguments and
 * compares class alone, matching a fixed hash.
 */
package analytics.events2;

public final class DeckCreatedEvent extends UiEvent {

    public static final DeckCreatedEvent INSTANCE = new DeckCreatedEvent(1, "Deck Created", true);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof DeckCreatedEvent);
    }

    @Override
    public final int hashCode() {
        return -828890123;
    }

    /**
     * Differs from the tracked name "Deck Created".
     */
    @Override
    public final String toString() {
        return "DeckCreated";
    }

    public DeckCreatedEvent(int kind, String name, boolean enabled) {
        super(kind, name, enabled);
    }
}
