/*
 * Takes the owner's container component as a BaseComponent and has it perform a CallbackDispatcher
 * built with 13 and itself.
 */
package session

import components.BaseComponent
import scope.TaskScope
import ui.CallbackDispatcher

class FetchSuspendLambda(public final val owner: ListClickData) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        val target = this.owner.container.component() as BaseComponent
        target.perform(
            CallbackDispatcher(13, target)
        )
    }
}
