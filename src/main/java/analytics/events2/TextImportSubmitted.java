/*
 * Import event for submitting a text import, held as INSTANCE with variant 1. Equality ignores the
 * name and variant.
 */
package analytics.events2;

public final class TextImportSubmitted extends ImportEvent {
  public static final TextImportSubmitted INSTANCE = new TextImportSubmitted("Text Import Submitted", 1);

  public TextImportSubmitted(String name, int variant) {
    super(name, variant);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TextImportSubmitted)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // The constant hash agrees with that equality.
    return -1439511859;
  }

  @Override
  public final String toString() {
    return "Submitted";
  }
}
