/*
 * Turns one fetch outcome into an (id, Result<Unit>) pair for the emitter, dropping the payload so
 * only success or failure is reported.
 */
package app.paging

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards finished fetch results to the emitter, tagged with their id
 */
internal class ResultMapper<T : Any>(
  private val emitter: FlowCollector<Pair<Int, Result<Unit>>>,
  private val id: Int,
) : suspend (FetchResult<ResultItem<T>>) -> Unit {

  override suspend fun invoke(item: FetchResult<ResultItem<T>>) {
    // EmptyResult, which SourceDataFetcher emits before it fetches, maps to null, so nothing is
    // sent for it.
    val value: Result<ResultItem<T>>? = when (item) {
      is EmptyResult -> null
      is SuccessResult -> Result.success(item.value)
      is ImportSource -> Result.failure(item.error)
    }

    if (value != null) {
      emitter.emit(Pair(id, value.map { }))
    }
  }
}
