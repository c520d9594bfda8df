/*
 * UI event for viewing the import list. The variant, name and flag go to UiEvent and play no part
 * in equality.
 */
package analytics.events2;

public final class ImportListViewed extends UiEvent {
  public static final ImportListViewed INSTANCE = new ImportListViewed(0, "Import List Viewed", false);

  public ImportListViewed(int variant, String name, boolean isEnabled) {
    super(variant, name, isEnabled);
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ImportListViewed)) return false;
    return true;
  }

  @Override public final int hashCode() {
    return 1750309803;
  }

  @Override public final String toString() {
    // A short label, not the event name.
    return "ImportList";
  }
}
