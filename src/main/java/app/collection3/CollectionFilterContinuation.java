/*
 * Two-argument suspend lambda that takes a Triple and returns a new Triple with the same first
 * value (cast to List), the same second value and null as the third. invoke builds a fresh
 * instance through create, which puts the first argument in L$0, then runs it with Unit, so each
 * call works on its own copy.
 */
package app.collection3;

import kotlin.Triple;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CollectionFilterContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    @Override
    public final Continuation create(Object param1Object, Continuation param1Continuation) {
      CollectionFilterContinuation collectionFilterContinuation = new CollectionFilterContinuation(2, param1Continuation);
      collectionFilterContinuation.L$0 = param1Object;
      return collectionFilterContinuation;
    }

    @Override
    public final Object invoke(Object param1Object, Object param1Object1) {
      return ((CollectionFilterContinuation)create(param1Object, (Continuation)param1Object1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object param1Object) {
      Triple resultPair = (Triple)this.L$0;
      // A failed resume value is rethrown here, before any new Triple is built.
      ResultKt.throwOnFailure(param1Object);
      List list = (List) resultPair.getFirst();
      // Only the third slot changes; e.g. (items, count, extra) becomes (items, count, null).
      return new Triple<>(list, resultPair.getSecond(), null);
    }

    public CollectionFilterContinuation(int arity, Continuation param1Continuation) {
      super(arity, param1Continuation);
    }
  }
