/*
 * Loads one collection's title and description from the view model's source and stores them into
 * its title and description states. It then emits a Title bound to the title state.
 */
package app.collection

import app.flow2.collectWithTimeout
import app.screen.set
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

internal class LoadCollectionDetails(private val f: CollectionsViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        val targetId = f.collectionId
        val collection = f.collectionsSource.getCollections().filterNotNull()
        // first throws if no collection has the target id, and a null description becomes an empty
        // string.
        val processedFlow = collection.map { it.first { c -> c.id.getValue() == targetId.getValue() }.let { c -> CollectionDetails(c.title, c.description.orEmpty()) } }
        val details: CollectionDetails = collectWithTimeout(processedFlow)
        f.titleState.set(details.title)
        f.descriptionState.set(details.description)
        collector.emit(Title(state = f.titleState) as Any)
    }
}
