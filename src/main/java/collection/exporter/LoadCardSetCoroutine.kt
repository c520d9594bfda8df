package collection.exporter

import cardsets.CardSetResponse

/**
 * Loads the card set with the given id.
 */
internal suspend fun CardSetRepository.loadCardSetCoroutine(setId: Int): List<CardSetResponse> {
  // Body of the repository's loader; returns the service results unchanged.
  return fetchCardSet(setId)
}
