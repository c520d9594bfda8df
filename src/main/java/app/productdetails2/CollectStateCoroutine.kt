/*
 * Each state-flow emission restarts kind 0 of loadPrices, and its values go to a StateCollector.
 */
package app.productdetails2

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
private suspend fun ProductViewModel.collectState() {
  // The Unit from onStart starts the first load at once, and transformLatest cancels a running
  // load when a new value arrives.
  stateFlow
    .onStart { emitUnit() }
    .transformLatest<Unit, Any?> { loadPrices(0, this, it) }
    .collect(StateCollector(this, 1))
}
