/*
 * Import event for starting a text import. The constructor takes the name before the variant, and
 * INSTANCE uses variant 1.
 */
package analytics.events2;

public final class TextImportStarted extends ImportEvent {
  public static final TextImportStarted INSTANCE = new TextImportStarted("Text Import Started", 1);

  public TextImportStarted(String name, int variant) {
    super(name, variant);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TextImportStarted)) return false;
    // Class identity decides equality.
    return true;
  }

  @Override
  public final int hashCode() {
    return 684191443;
  }

  @Override
  public final String toString() {
    return "Started";
  }
}
