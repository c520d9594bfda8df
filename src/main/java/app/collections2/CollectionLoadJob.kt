package app.collections2

import app.collectionflow.CollectionFlow
import app.collection.select.FlowTransformer

/**
 * Collects the collections summary of [before] and reports its totals to analytics.
 */
internal class CollectionLoadJob(
    private val before: CollectionViewModel,
) {
    // The numbers select the transformation each flow wrapper applies.
    suspend operator fun invoke() =
        CollectionFlow(FlowTransformer(before.collectionsSource.getCollectionsSummary(), 2), 20)
            .collect(CollectionTotalsReporter(0))
}
