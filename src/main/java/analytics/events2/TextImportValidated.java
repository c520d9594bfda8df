/*
 * Import event for a validated text import. The name and variant go to ImportEvent, and all
 * instances are equal.
 */
package analytics.events2;

public final class TextImportValidated extends ImportEvent {
  public static final TextImportValidated INSTANCE = new TextImportValidated("Text Import Validated", 1);

  public TextImportValidated(String name, int variant) {
    super(name, variant);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TextImportValidated)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return 1396992992;
  }

  @Override
  public final String toString() {
    // A short label, not the full name.
    return "Validated";
  }
}
