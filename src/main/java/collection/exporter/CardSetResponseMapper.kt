/*
 * Converts an API response to a CardSet; any null field throws IllegalArgumentException.
 */
package collection.exporter

import cardsets.CardSetResponse

suspend fun CardSetResponse.toCardSet(): CardSet {
  return CardSet(
    setNameId = requireNotNull(setNameId),
    categoryId = requireNotNull(categoryId),
    abbreviation = requireNotNull(abbreviation)
  )
}
