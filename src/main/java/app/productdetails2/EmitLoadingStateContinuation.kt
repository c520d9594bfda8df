/*
 * Emits a single EmptyResult into a FetchResult collector; the Nothing type argument fits any
 * element type.
 */
package app.productdetails2

import app.paging.EmptyResult
import app.paging.FetchResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<FetchResult<*>>.emitLoadingState() {
    this.emit(EmptyResult<Nothing>())
}
