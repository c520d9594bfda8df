/*
 * Shows the toolbar held by its DrawModifier, passing true, whenever invoked.
 */
package app.dispatch2

import coroutines.Scope

class EnableStateCoroutine(@JvmField val drawModifier: DrawModifier) {

    suspend fun invoke(coroutineScope: Scope) {
        drawModifier.toolbar.show(true)
    }
}
