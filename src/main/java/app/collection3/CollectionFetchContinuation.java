/*
 * Resume object for WishlistRepository.deleteItem. It keeps a CollectionId, a CollectionEntry and
 * a long across suspensions, together with the label and the resumed value.
 */
package app.collection3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionFetchContinuation extends ContinuationImpl {
    public CollectionId L$0;
    public CollectionEntry L$1;
    public long J$0;
    public int label;
    public Object result;
    public final WishlistRepository this$0;

  public CollectionFetchContinuation(WishlistRepository paramWishlistRepository, ContinuationImpl param1Continuation) {
    super(param1Continuation);
    this.this$0 = paramWishlistRepository;
  }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    this.result = param1Object;
    // The sign bit marks a resume, so deleteItem continues from label rather than starting over
    // with the null and 0L arguments.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.deleteItem(null, 0L, null, this);
  }
}
