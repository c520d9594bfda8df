/*
 * Labelled event for a successful collections load that reports the name passed in and is never
 * enabled.
 */
package analytics.events2;

public final class CollectionsLoadSucceeded extends LabelledEvent {
  public static final CollectionsLoadSucceeded INSTANCE = new CollectionsLoadSucceeded("Collections Load Succeeded");

  public CollectionsLoadSucceeded(String name) {
    super(name);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    // Class identity alone decides equality, so a differently named instance still matches
    // INSTANCE.
    if (!(other instanceof CollectionsLoadSucceeded)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 291691726;
  }

  @Override
  public final String toString() {
    return "Succeeded";
  }
}
