package app.productdetails2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a new EmptyResult, which FilteringCollector reads as having no list.
 */
suspend fun FlowCollector<ImportSource>.emitLoadingState() {
    this.emit(EmptyResult())
}
