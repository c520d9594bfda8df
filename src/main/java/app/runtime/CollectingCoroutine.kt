/*
 * Runs block inside a StateCoroutineScope built from holder and the coroutineContext in scope.
 */
package app.runtime

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectingCoroutine(
    holder: StateHolder,
    block: suspend (StateCoroutineScope) -> Unit,
): Unit = block(StateCoroutineScope(holder, coroutineContext))
