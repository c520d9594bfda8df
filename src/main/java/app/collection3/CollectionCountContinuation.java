/*
 * Resume object for ProductsRepository.loadProducts. It keeps a ProductsQuery in L$0, the label
 * and the resumed value, and on resume calls loadProducts again with itself.
 */
package app.collection3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionCountContinuation extends ContinuationImpl {
    public ProductsQuery L$0;
    public int label;
    public Object result;
    public final ProductsRepository this$0;

  public CollectionCountContinuation(ProductsRepository paramProductsRepository, ContinuationImpl param1Continuation) {
    super(param1Continuation);
    this.this$0 = paramProductsRepository;
  }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    this.result = param1Object;
    // The sign bit marks a resume, so loadProducts continues from label.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.loadProducts(null, this);
  }
}
