/*
 * Serves as a suspend function object that emits exactly one value: whatever
 * component.variantsSource.loadProducts returns for the product key built from productId. That
 * value may be null.
 */
package app.productdetails2

import app.collection3.ProductKey
import app.collection3.ProductVariants
import app.productid.LongIds
import kotlinx.coroutines.flow.FlowCollector

internal class FetchVariantLambda(
  private val component: ProductDetailsComponent,
  private val productId: LongIds,
) : suspend (FlowCollector<ProductVariants?>) -> Unit {
  public override suspend operator fun invoke(collector: FlowCollector<ProductVariants?>) {
    collector.emit(this.component.variantsSource.loadProducts(ProductKey(this.productId)))
  }
}
