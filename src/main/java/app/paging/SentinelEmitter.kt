package app.paging

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the -1 start token into the collector.
 */
internal class SentinelEmitter : suspend (FlowCollector<Int>) -> Unit {

  /**
   * Used with onStart so the first page request runs before source emits anything.
   */
  override suspend fun invoke(collector: FlowCollector<Int>) {
    val value = -1

    collector.emit(value)
  }
}
