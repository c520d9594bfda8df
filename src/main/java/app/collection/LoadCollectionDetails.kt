package app.collection

import app.cache.FlowWrapper
import app.collection3.CollectionRepository
import app.collection.select.FlowTransformer
import app.flow.collectWithTimeout
import kotlinx.coroutines.flow.FlowCollector

internal class LoadCollectionDetails(private val f: FeatureOwner) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        val targetId = f.collectionId
        val collection = (f.collectionsSource as CollectionRepository).observeCollections()
        val processedFlow = FlowWrapper(FlowTransformer(2, FilteringFlow(collection, targetId, 0)), 20)
        // Suspends until the filtered flow yields details, or ends by timeout.
        val details: CollectionDetails = processedFlow.collectWithTimeout()
        // Both states are filled before emitting, so Title carries the loaded values rather than
        // stale ones.
        f.titleState.set(details.title)
        f.descriptionState.set(details.description)
        collector.emit(Title(title = f.titleState) as Any)
    }
}
