/*
 * Singleton UiEvent with kind 1 and flag false. Any two instances compare equal regardless of
 * constructor arguments, so a constant hashCode stays consistent.
 */
package analytics.events2;

public final class CollectionOptionsEvent extends UiEvent {

    public static final CollectionOptionsEvent INSTANCE = new CollectionOptionsEvent(1, "Collection Options Opened", false);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof CollectionOptionsEvent);
    }

    @Override
    public final int hashCode() {
        return -423986282;
    }

    /**
     * Differs from the tracked name getName returns.
     */
    @Override
    public final String toString() {
        return "CollectionOptions";
    }

    public CollectionOptionsEvent(int kind, String name, boolean enabled) {
        super(kind, name, enabled);
    }
}
