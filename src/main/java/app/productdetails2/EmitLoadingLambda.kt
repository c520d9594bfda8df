/*
 * Serves as a suspend function object that, when invoked with a collector, emits exactly one fresh
 * EmptyResult value, created through the Loading alias.
 */
package app.productdetails2

import app.paging.EmptyResult
import app.paging.EmptyResult as Loading
import kotlinx.coroutines.flow.FlowCollector

internal class EmitLoadingLambda : suspend (FlowCollector<EmptyResult<Nothing>>) -> Unit {
  public override suspend operator fun invoke(collector: FlowCollector<EmptyResult<Nothing>>) {
    collector.emit(Loading())
  }
}
