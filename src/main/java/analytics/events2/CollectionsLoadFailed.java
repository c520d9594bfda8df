/*
 * Labelled event for a failed collections load. The name comes from the constructor, and isEnabled
 * is always false through LabelledEvent.
 */
package analytics.events2;

public final class CollectionsLoadFailed extends LabelledEvent {
  public static final CollectionsLoadFailed INSTANCE = new CollectionsLoadFailed("Collections Load Failed");

  public CollectionsLoadFailed(String name) {
    super(name);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CollectionsLoadFailed)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Constant because equals ignores the name.
    return -365078288;
  }

  @Override
  public final String toString() {
    return "Failed";
  }
}
