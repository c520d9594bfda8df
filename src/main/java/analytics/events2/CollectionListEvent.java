/*
 * Singleton UiEvent built with kind 1, the tracked name "Collection List Tapped" and flag false.
 * Equality is by class alone, matching its constant hash.
 */
package analytics.events2;

public final class CollectionListEvent extends UiEvent {

    public static final CollectionListEvent INSTANCE = new CollectionListEvent(1, "Collection List Tapped", false);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof CollectionListEvent);
    }

    @Override
    public final int hashCode() {
        return 1530109606;
    }

    /**
     * Short label, separate from the tracked name.
     */
    @Override
    public final String toString() {
        return "CollectionList";
    }

    public CollectionListEvent(int kind, String name, boolean enabled) {
        super(kind, name, enabled);
    }
}
