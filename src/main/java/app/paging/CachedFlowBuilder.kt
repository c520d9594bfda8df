/*
 * Switches the collector onto a page-item flow built from a stream of Int tokens, or onto an empty
 * flow when the flag is false. Each token, the start token included, is handled by a
 * PageFlowBuilder that shares all the constructor's dependencies, and the result is emitted to the
 * collector.
 */
package app.paging

import app.logging.StringSupplier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

internal class CachedFlowBuilder<T, U>(
  private val source: Flow<Int>,
  private val cacheStore: UserDataRepository<T>,
  private val fetcher: Flow<*>,
  private val mapper: DataFrameSource<T>,
  private val transformer: suspend (Int) -> List<T>,
  private val sink: suspend (List<U>) -> Unit,
  private val handler: StringSupplier,
  private val options: suspend (T) -> U?,
  private val scope: FlowCollector<Pair<Int, Result<Unit>>>,
) : suspend (FlowCollector<Any?>, Boolean) -> Unit {

  override suspend fun invoke(collector: FlowCollector<Any?>, flag: Boolean) {
    // Nothing is emitted while disabled; otherwise the page flow starts from the -1 token
    val items: Flow<Any?> = if (!flag) {
      emptyFlow()
    } else {
      // transformLatest cancels the PageFlowBuilder work for a token as soon as the next token
      // arrives, so only the newest page keeps emitting.
      md.m_2.m(
        source.onStart(SentinelEmitter()).transformLatest(
          PageFlowBuilder(
            cacheStore,
            fetcher,
            mapper,
            transformer,
            sink,
            handler,
            options,
            scope
          )
        )
      )
    }

    // emitAll keeps this call suspended for as long as items keeps emitting.
    collector.emitAll(items)
  }
}
