/*
 * Singleton UiEvent created with kind 1 and flag false. Any instance of this class equals any
 * other, which keeps the constant hash consistent.
 */
package analytics.events2;

public final class CollectionCategoryEvent extends UiEvent {

    public static final CollectionCategoryEvent INSTANCE = new CollectionCategoryEvent(1, "Collections Toggle Changed", false);

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof CollectionCategoryEvent);
    }

    @Override
    public final int hashCode() {
        return 1051468082;
    }

    /**
     * The label differs from the tracked name "Collections Toggle Changed" that getName returns.
     */
    @Override
    public final String toString() {
        return "CollectionCategoryTapped";
    }

    public CollectionCategoryEvent(int kind, String name, boolean enabled) {
        super(kind, name, enabled);
    }
}
