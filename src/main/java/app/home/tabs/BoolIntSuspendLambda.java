/*
 * Three-argument suspend function that pairs a boolean with an int. invoke unboxes both values and
 * builds a fresh instance bound to the caller's continuation. It stores the values in Z$0 and I$0,
 * then runs invokeSuspend, which returns them as a Pair without suspending.
 */
package app.home.tabs;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class BoolIntSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean Z$0;
    public int I$0;

    public BoolIntSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean z = (Boolean) obj;
        int i = ((Number) obj2).intValue();
        Continuation continuation = (Continuation) obj3;
        // A new instance for each call keeps repeated invocations from overwriting each other's
        // captured fields.
        BoolIntSuspendLambda boolIntSuspendLambda = new BoolIntSuspendLambda(3, continuation);
        boolIntSuspendLambda.Z$0 = z;
        boolIntSuspendLambda.I$0 = i;
        return boolIntSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = this.Z$0;
        int i = this.I$0;
        // Rethrows the incoming result if it is a failure, before the Pair is built.
        ResultKt.throwOnFailure(obj);
        Boolean flag = z;
        Integer index = Integer.valueOf(i);
        return new Pair<>(flag, index);
    }
}
