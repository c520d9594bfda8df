/*
 * Suspend action that marks a collection as selected on the picker component and then exports that
 * same collection through the export use case.
 */
package app.collections4

import app.collection.export.Collection2
import app.collection3.CollectionId

class CollectionLoadAction(val viewModel: CollectionPickerComponent, val collectionId: CollectionId) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.selectCollection(collectionId)
        viewModel.exportCollectionUseCase.execute(Collection2(collectionId))
    }
}
