/*
 * Suspend action that collects the component's collections flow through FlowTransformer into a
 * CollectionTotalsReporter, suspending until that flow completes.
 */
package app.collections4

import app.collection.select.FlowTransformer
import app.collections2.CollectionTotalsReporter

class TogglesLoadAction(private val viewModel: CollectionPickerComponent) : suspend () -> Unit {
    override suspend fun invoke() {
        FlowTransformer(FlowWrapper(viewModel.collectionsFlow, 1), 20).collect(CollectionTotalsReporter(1))
    }
}
