/*
 * Double property keyed "match_score" with category 13, compared through Double.compare rather
 * than ==.
 */
package analytics.events2;

public final class MatchScore extends Property {
  public final double value;

  public MatchScore(double value) {
    super(13, value, "match_score");
    this.value = value;
  }

  @Override public final Object getValue() {
    return value;
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MatchScore)) return false;
    MatchScore properties = (MatchScore) other;
    // For example, two NaN scores are equal here while 0.0 and -0.0 are not, which matches
    // Double.hashCode.
    return Double.compare(value, properties.value) == 0;
  }

  @Override public final int hashCode() {
    return Double.hashCode(value);
  }

  @Override public final String toString() {
    return "MatchScore(value=" + value + ")";
  }
}
