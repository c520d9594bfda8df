/*
 * UI event built from a variant, a name and a flag. INSTANCE uses variant 0, the name "Collections
 * Toggle Viewed" and false.
 */
package analytics.events2;

public final class CollectionsToggleViewed extends UiEvent {
  public static final CollectionsToggleViewed INSTANCE = new CollectionsToggleViewed(0, "Collections Toggle Viewed", false);

  public CollectionsToggleViewed(int variant, String name, boolean isEnabled) {
    super(variant, name, isEnabled);
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CollectionsToggleViewed)) return false;
    return true;
  }

  @Override public final int hashCode() {
    return -438769733;
  }

  @Override public final String toString() {
    // The text differs from the event name and is not derived from it.
    return "CollectionsPicker";
  }
}
