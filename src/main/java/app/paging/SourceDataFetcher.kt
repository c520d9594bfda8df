/*
 * Runs one fetch-map-upsert pass and reports it as EmptyResult, then either SuccessResult or
 * ImportSource. The shared holder flag records whether the page was full and is copied into the
 * ResultItem.
 */
package app.paging

import logging.Logger as LoggerHolder
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

/**
 * Fetches from the remote source and performs DB upserts. Emits the mapped data along with
 * a boolean showing whether there is more data to be fetched
 */
internal class SourceDataFetcher<T : Any, U : Any>(
  private val fetchFn: suspend (Int) -> List<T>,
  private val limit: Int,
  private val holder: BooleanRef,
  private val upsertFn: suspend (List<U>) -> Unit,
  private val database: () -> Unit,
  private val mapperBlock: suspend (T) -> U?,
) : suspend (FlowCollector<FetchResult<ResultItem<U>>>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<FetchResult<ResultItem<U>>>) {
    collector.emit(EmptyResult())

    try {
      val fetched = fetchFn(limit)
      // A full page means more may remain: with limit 20, 20 rows gives true and 19 gives false.
      holder.element = fetched.size >= limit

      // Items whose mapping returns null or throws a RuntimeException are dropped, so the upsert
      // may hold fewer items than were fetched.
      val mapped = fetched.mapNotNull { element ->
        try {
          mapperBlock(element)
        } catch (e: RuntimeException) {
          LoggerHolder.warning("Failed mapping response to cache item!", 4, e)
          null
        }
      }

      upsertFn(mapped)

      val done = ResultItem(
        mapped,
        false,
        holder.element,
        database
      )
      collector.emit(SuccessResult(done))
    } catch (e: CancellationException) {
      throw e
    } catch (exception: Throwable) {
      LoggerHolder.warning("Failed fetching and upserting in SourceDataFetcher!", 4, exception)

      collector.emit(ImportSource(exception))
    }
  }
}
