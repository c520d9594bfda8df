/*
 * Suspend action that runs a flow through r_2 with a CollectionsSelector and collects the result
 * into a dispatcher bound to the picker component.
 */
package app.collections4

import app.dispatch2.SuspendLambdaDispatcher
import md.f0_2
import md.r_2

class FlowAction(private val flow: f0_2, private val viewModel: CollectionPickerComponent) : suspend () -> Unit {
    override suspend fun invoke() {
        r_2(this.flow, CollectionsSelector(this.viewModel), 2).collect(SuspendLambdaDispatcher(10, this.viewModel))
    }
}
