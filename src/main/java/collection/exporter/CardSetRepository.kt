/*
 * Loads card sets by id from the card set API and keeps them in an in-memory map flow keyed by
 * that id. The loader builds one flow per id: it reads that id's entry from the map and hands a
 * fetch step and a cache-write step to the cache flow factory. It then drops absent entries and
 * runs upstream work on the IO dispatcher. The fetch step goes through loadCardSetCoroutine to
 * fetchCardSet and converts each response with toCardSet.
 */
package collection.exporter

import app.dispatch4.IoDispatcher
import app.paging.CacheFlowFactory
import cardsets.CardSetApi
import cardsets.CardSetResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class CardSetRepository(
  val service: CardSetApi,
  val sourceFetcher: CacheFlowFactory,
  ioDispatcher: IoDispatcher
) : CardSetSource {
  /**
   * A later write for the same id replaces the earlier list, since the update adds the pair to the
   * map.
   */
  val cache = MutableStateFlow(
    emptyMap<Int, List<CardSet>>()
  )
  val loader = { setId: Int ->
    sourceFetcher.fetchCached<Int, List<CardSet>, List<CardSet>>(
      cacheFlow = cache.map { it[setId] },
      unsafeFetchFunction = { loadCardSetCoroutine(setId).map { it.toCardSet() } },
      unsafeResponseToCacheItem = { sets, _ -> sets },
      unsafeUpdateCache = { sets -> cache.update { it + (setId to sets) } },
    ).filterNotNull().flowOn(ioDispatcher)
  }

  /** The sets of a category, fetched once and then served from the cache. */
  override fun allSetsForCategory(categoryId: Int): Flow<List<CardSet>> = loader(categoryId)

  suspend fun fetchCardSet(setId: Int): List<CardSetResponse> {
    return service.fetchCardSets(setId).results
  }
}
