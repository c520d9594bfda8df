/*
 * Holds three optional selections and gives them value semantics: two instances are equal when all
 * three strings match, with null matching only null, and the hash mixes the three string hashes in
 * the same order.
 */
package app.collection3

class PreferredVariant(val selectedVariant: String?,
    val selectedCondition: String?,
    val selectedLanguage: String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PreferredVariant) return false

    if (selectedVariant != other.selectedVariant) return false
    if (selectedCondition != other.selectedCondition) return false
    if (selectedLanguage != other.selectedLanguage) return false

    return true
  }

  override fun hashCode(): Int {
    var result = selectedVariant?.hashCode() ?: 0
    result = 31 * result + (selectedCondition?.hashCode() ?: 0)
    result = 31 * result + (selectedLanguage?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // Each non-null value is passed through its wrapper constructor before being printed, and a
    // null prints as the text null.
    return "PreferredProductVariant(selectedVariant=" +
        (selectedVariant?.let(::EntryVariant) ?: "null") +
        ", selectedCondition=" + (selectedCondition?.let(::EntryCondition) ?: "null") +
        ", selectedLanguage=" + (selectedLanguage?.let(::EntryLanguage) ?: "null") + ")"
  }
}
