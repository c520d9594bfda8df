package collection.exporter

import cardsets.CardSetResponse

suspend fun CardSetResponse.toCardSet(): CardSet {
  // Throws IllegalArgumentException if any field is null.
  return CardSet(
    setNameId = requireNotNull(setNameId).toInt(),
    categoryId = requireNotNull(categoryId).toInt(),
    abbreviation = requireNotNull(abbreviation)
  )
}
