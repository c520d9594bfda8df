/*
 * Wraps a single string as an MtgLegality value; two instances are equal exactly when their texts
 * are equal.
 */
package app.collection3

class TextValue(val text: String) : MtgLegality {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextValue) return false

    if (text != other.text) return false

    return true
  }

  override fun hashCode(): Int {
    return text.hashCode()
  }

  override fun toString(): String {
    return "Text(text=$text)"
  }
}
