/*
 * Suspend lambda that replaces CollectionRepository.collectionsState with the value it is invoked
 * with. invoke makes a fresh instance holding that value in L$0 and runs it with Unit. A failed
 * resume value is rethrown before any write.
 */
package app.collection3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CollectionUpdateContinuation extends SuspendLambda implements Function2 {
    public Object L$0;
    public final CollectionRepository this$0;

  public CollectionUpdateContinuation(CollectionRepository paramCollectionRepository, Continuation param1Continuation) {
    super(2, param1Continuation);
    this.this$0 = paramCollectionRepository;
  }

  @Override
  public final Continuation create(Object param1Object, Continuation param1Continuation) {
    CollectionUpdateContinuation collectionUpdateContinuation = new CollectionUpdateContinuation(this.this$0, param1Continuation);
    collectionUpdateContinuation.L$0 = param1Object;
    return collectionUpdateContinuation;
  }

  @Override
  public final Object invoke(Object param1Object, Object param1Object1) {
    return ((CollectionUpdateContinuation)create(param1Object, (Continuation)param1Object1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    Object resultPair = this.L$0;
    ResultKt.throwOnFailure(param1Object);
    MutableStateFlow collectionsState = this.this$0.collectionsState;
    // The loop reads the current value and swaps in the new one, retrying only if another writer
    // changed it between the read and compareAndSet. The old value is discarded rather than
    // merged, so the net effect is a plain replacement.
    do {

    } while (!collectionsState.compareAndSet(collectionsState.getValue(), resultPair));
    return Unit.INSTANCE;
  }
}
