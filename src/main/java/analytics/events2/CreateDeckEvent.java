/*
 * Singleton UiEvent built with kind 1 and a false flag, equal to any other instance of its class.
 * A constant hash follows from that.
 */
package analytics.events2;

public final class CreateDeckEvent extends UiEvent {

    public static final CreateDeckEvent INSTANCE = new CreateDeckEvent(1, "Create Deck Tapped", false);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof CreateDeckEvent);
    }

    @Override
    public final int hashCode() {
        return -171429105;
    }

    /**
     * Short label, not the tracked name.
     */
    @Override
    public final String toString() {
        return "CreateDeck";
    }

    public CreateDeckEvent(int kind, String name, boolean enabled) {
        super(kind, name, enabled);
    }
}
