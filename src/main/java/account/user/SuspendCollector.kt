/*
 * Emits a single Unit into the given collector and returns.
 */
package account.user

import kotlinx.coroutines.flow.FlowCollector

suspend fun SuspendCollector(collector: FlowCollector<Unit>) {
    collector.emit(Unit)
}
