/*
 * Resume object for StoreCollector.emit. It holds two untyped slots, a label and the resumed
 * value, and on resume re-enters emit with null and itself.
 */
package app.collection3;

import app.store.StoreCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionStoreContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final StoreCollector this$0;

  public CollectionStoreContinuation(StoreCollector paramStoreCollector, Continuation param1Continuation) {
    super(param1Continuation);
    this.this$0 = paramStoreCollector;
  }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    this.result = param1Object;
    // The sign bit marks a resume, so emit continues from label.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.emit(null, this);
  }
}
