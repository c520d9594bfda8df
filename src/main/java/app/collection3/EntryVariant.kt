/*
 * Wraps a variant string; two instances are equal exactly when their strings are equal, and their
 * hashes then match.
 */
package app.collection3

class EntryVariant(@JvmField val value: String) : ValueProvider {
  override fun getValue(): String = value

  override fun equals(other: Any?): Boolean {
    if (other is EntryVariant) {
      if (value == other.value) {
        return true
      }
    }
    return false
  }

  /**
   * Matches equals: equal strings give equal hashes.
   */
  override fun hashCode(): Int {
    return value.hashCode()
  }

  override fun toString(): String {
    return formatValue(value)
  }

  companion object {
    fun formatValue(value: String): String {
      return "EntryVariant(value=$value)"
    }
  }
}
