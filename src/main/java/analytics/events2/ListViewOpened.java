/*
 * UI event for opening the list view, held as a single INSTANCE with variant 0 and a false flag.
 */
package analytics.events2;

public final class ListViewOpened extends UiEvent {
  public static final ListViewOpened INSTANCE = new ListViewOpened(0, "List View Opened", false);

  public ListViewOpened(int variant, String name, boolean isEnabled) {
    super(variant, name, isEnabled);
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ListViewOpened)) return false;
    return true;
  }

  @Override public final int hashCode() {
    return -1302430742;
  }

  @Override public final String toString() {
    // The label is unrelated to the event name string.
    return "CollectionProducts";
  }
}
