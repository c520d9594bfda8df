package collection.exporter

import app.flow2.collectWithTimeout
import game.category.GameCategory
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import app.paging.SuccessResult

/**
 * Suspending function that downloads the cards of the card set and logs the result.
 */
internal suspend fun CoroutineScope.downloadCardSet(
  cardSetRepository: CardSetRepository,
  cardSet: GameCategory
) {
  val resultFlow = cardSetRepository.loader(cardSet.id)
  val result = resultFlow.collectWithTimeout { true }
  // Failures are logged rather than thrown, so one set does not cancel the others in
  // fetchAllCardSets.
  if (result is SuccessResult) {
    Logger.debugLazy { "Successfully downloaded cards for $cardSet: $result" }
  } else {
    Logger.errorLazy(result.error) { "Error downloading cards for $cardSet" }
  }
}
