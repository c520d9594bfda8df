/*
 * Two-argument suspend lambda that acts as a predicate over Collection2 values. invoke stores the
 * value in a new instance through create and runs the body, which returns true for a non-null
 * value and false for null.
 */
package deck;

import app.collection3.Collection2;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;
import suspending.ContinuationImpl;

/**
 * Suspend lambda that reports whether the given item is non-null.
 */
public final class NonNullCheckFunction extends ContinuationImpl implements Function2 {
    public Object item;

    /**
     * The arity comes from the caller, while create always builds instances with 2.
     */
    public NonNullCheckFunction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public Continuation create(Object item, Continuation continuation) {
        NonNullCheckFunction nonNullCheckFunction = new NonNullCheckFunction(2, continuation);
        nonNullCheckFunction.item = item;
        return nonNullCheckFunction;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The cast throws ClassCastException for a non-null value of another type; null passes the
        // cast and yields false.
        return ((NonNullCheckFunction) create((Collection2) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object object) {
        Collection2 item = (Collection2) this.item;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the null check is made.
        ResultUtils.throwOnFailure(object);
        return Boolean.valueOf(item != null);
    }
}
