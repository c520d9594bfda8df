/*
 * Resume object for CollectionRepository.requestCollectionId. Across suspensions it holds four
 * strings, a Function1 and a CreateCollectionRequest, along with the label and the resumed value.
 */
package app.collection3;

import collection.service.CreateCollectionRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class CollectionNavigationContinuation extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public Function1 L$2;
    public String L$3;
    public CreateCollectionRequest L$4;
    public String L$5;
    public int label;
    public Object result;
    public final CollectionRepository this$0;

  public CollectionNavigationContinuation(CollectionRepository paramCollectionRepository, ContinuationImpl param1Continuation) {
    super(param1Continuation);
    this.this$0 = paramCollectionRepository;
  }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    this.result = param1Object;
    // The sign bit marks a resume, so requestCollectionId continues from label instead of starting
    // over with the null arguments.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.requestCollectionId(null, null, null, this);
  }
}
