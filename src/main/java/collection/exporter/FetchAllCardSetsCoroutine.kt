package collection.exporter

import game.category.GameCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Suspending function that downloads all given card sets concurrently.
 */
internal suspend fun CoroutineScope.fetchAllCardSets(
  setList: List<GameCategory>,
  cardSetRepository: CardSetRepository,
) = setList.map { cardSet ->
  async { downloadCardSet(cardSetRepository, cardSet) }
}.awaitAll()
