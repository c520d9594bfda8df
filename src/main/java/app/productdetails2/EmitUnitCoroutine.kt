/*
 * Emits one Unit, which collectState uses as its onStart trigger.
 */
package app.productdetails2

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.emitUnit() {
  emit(Unit)
}
