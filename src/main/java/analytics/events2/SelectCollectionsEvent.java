/*
 * Singleton UiEvent, the one here built with kind 0 rather than 1. The name and flag come out the
 * same either way. Equality is by class alone, matching a constant hash.
 */
package analytics.events2;

public final class SelectCollectionsEvent extends UiEvent {

    public static final SelectCollectionsEvent INSTANCE = new SelectCollectionsEvent(0, "Select Collections Viewed", false);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof SelectCollectionsEvent);
    }

    @Override
    public final int hashCode() {
        return -2091977679;
    }

    /**
     * Short label, not the tracked name.
     */
    @Override
    public final String toString() {
        return "SelectCollections";
    }

    public SelectCollectionsEvent(int kind, String name, boolean enabled) {
        super(kind, name, enabled);
    }
}
