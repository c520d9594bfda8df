/*
 * Adapts a collector of ProductVariants?, the type FetchVariantLambda emits, into one that
 * forwards an EmptyResult of the selected variant. Each incoming value produces exactly one
 * downstream emission: Success when a variant is resolved, NotFound otherwise.
 */
package app.productdetails2

import app.collection3.ProductVariant
import app.collection3.ProductVariants
import app.productid.LongIds
import app.paging.EmptyResult
import app.result.NotFound
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector

internal class VariantResultMapper constructor(
  private val collector: FlowCollector<EmptyResult<ProductVariant>>,
  private val productId: LongIds) : FlowCollector<ProductVariants?> {
  public override suspend fun emit(value: ProductVariants?) {
    // A null input and a null resolveSelected result both lead to NotFound. Its exception message
    // includes productId.
    val variant: ProductVariant? = value?.resolveSelected()
    return this.collector.emit(if (variant != null)
        Success(variant) else NotFound(IllegalStateException("Product variant for id: ${this.productId}")))
  }
}
