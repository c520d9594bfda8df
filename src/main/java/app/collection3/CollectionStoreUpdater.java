/*
 * Suspend lambda that records ErrorLines under $key in the map held by
 * ProductPriceHistoryStore.state. invoke makes a fresh instance with the ErrorLines in L$0 and
 * runs it with Unit. A failed resume value is rethrown before the map is touched.
 */
package app.collection3;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class CollectionStoreUpdater extends SuspendLambda implements Function2 {
    public Object L$0;

    public final ProductPriceHistoryStore $this_with;
    public final ProductPriceHistoryKey $key;

  public CollectionStoreUpdater(ProductPriceHistoryStore paramProductPriceHistoryStore, ProductPriceHistoryKey paramProductPriceHistoryKey, Continuation param1Continuation) {
    super(2, param1Continuation);
    this.$this_with = paramProductPriceHistoryStore;
    this.$key = paramProductPriceHistoryKey;
  }

  @Override
  public final Continuation create(Object param1Object, Continuation param1Continuation) {
    CollectionStoreUpdater collectionStoreUpdater = new CollectionStoreUpdater(this.$this_with, this.$key, param1Continuation);
    collectionStoreUpdater.L$0 = param1Object;
    return collectionStoreUpdater;
  }

  @Override
  public final Object invoke(Object param1Object, Object param1Object1) {
    return ((CollectionStoreUpdater)create(param1Object, (Continuation)param1Object1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    ErrorLines errorLines = (ErrorLines) this.L$0;
    ResultKt.throwOnFailure(param1Object);
    MutableStateFlow state = this.$this_with.state;
    Object object;
    Map map;
    // Copy-and-swap loop: it reads the current map, copies it and puts the entry in the copy, then
    // retries if another writer changed state between the read and compareAndSet, so updates for
    // other keys survive.
    do {
      object = state.getValue();
      map = MapsKt.toMutableMap((Map) object);
      // A previous entry for the same key is overwritten; the published map itself is never
      // changed in place.
      map.put(this.$key, errorLines);
    } while (!state.compareAndSet(object, map));
    return Unit.INSTANCE;
  }
}
