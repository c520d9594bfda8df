/*
 * Adapts a no-argument suspend block to a function that takes a CoroutineScope, which it ignores.
 */
package app.dordalio

import kotlinx.coroutines.CoroutineScope

class SuspendLambdaWrapper(
    private val block: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
