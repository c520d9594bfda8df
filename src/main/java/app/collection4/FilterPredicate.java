/*
 * A two-argument suspend function used as a filter test. invoke binds the incoming value to a
 * fresh instance through create and then runs invokeSuspend at once, so each call answers without
 * suspending.
 */
package app.collection4;

import app.paging.EmptyResult;
import app.paging.FetchResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend predicate over FetchResult: every source passes except an EmptyResult.
 */
public final class FilterPredicate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;

    public FilterPredicate(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FilterPredicate filterPredicate = new FilterPredicate(2, continuation);
        filterPredicate.event = obj;
        return filterPredicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterPredicate) create((FetchResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FetchResult importSource = (FetchResult) this.event;
        // Rethrows if the resume value carries a failure; invoke always passes Unit, so this
        // cannot throw on that path.
        ResultKt.throwOnFailure(obj);
        // Throws a NullPointerException for a null value, so null never reaches the instanceof
        // test and is never let through as true.
        importSource.getClass();
        return Boolean.valueOf(!(importSource instanceof EmptyResult));
    }
}
