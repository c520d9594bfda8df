/*
 * Holds one card set's name id, category id and abbreviation.
 */
package collection.exporter

data class CardSet(
  val setNameId: Int,
  val categoryId: Int,
  val abbreviation: String
)
