/*
 * Adapts a suspend function taking a ProductDetails and FetchResult pair to
 * ScanComponent.docsDataViaId, passing both parts separately.
 */
package app.scan

import app.collection3.ProductDetails
import app.paging.FetchResult as ImportSource

class PairSuspendLambda(private val owner: ScanComponent) : suspend (Pair<ProductDetails, ImportSource>) -> Unit {
    override suspend fun invoke(value: Pair<ProductDetails, ImportSource>) {
        owner.docsDataViaId(value.first, value.second)
    }
}
