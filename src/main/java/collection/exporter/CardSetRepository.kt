package collection.exporter

import app.dispatch4.IoDispatcher
import app.paging.CacheFlowFactory
import cardsets.CardSetApi
import cardsets.CardSetResponse
import com.google.firebase.messaging.z_2
import kotlinx.coroutines.flow.MutableStateFlow

class CardSetRepository(
  val service: CardSetApi,
  val sourceFetcher: CacheFlowFactory,
  ioDispatcher: IoDispatcher
) : CardSetSource {
  /**
   * Starts empty; keyed by Int.
   */
  val cache = MutableStateFlow(
    emptyMap<Int, CardSet>()
  )
  /**
   * Each set id runs loadCardSetCoroutine, built with ioDispatcher.
   */
  val loader = z_2(ioDispatcher) { setId: Int -> suspend { loadCardSetCoroutine(setId) } }

  suspend fun fetchCardSet(setId: Int): List<CardSetResponse> {
    // Only the results list of the response is returned.
    return service.fetchCardSets(setId).results
  }
}
