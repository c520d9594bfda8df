/*
 * Load event built on LabelledEvent, which reports the given name and is never enabled.
 */
package analytics.events2;

public final class CollectionsLoadAttempted extends LabelledEvent {
  public static final CollectionsLoadAttempted INSTANCE = new CollectionsLoadAttempted("Collections Load Attempted");

  public CollectionsLoadAttempted(String name) {
    super(name);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CollectionsLoadAttempted)) return false;
    // Only the class is checked, so instances with different names are still equal.
    return true;
  }

  @Override
  public final int hashCode() {
    return -1009026407;
  }

  @Override
  public final String toString() {
    return "Attempted";
  }
}
