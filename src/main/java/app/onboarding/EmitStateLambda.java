package app.onboarding;

import app.core.PersistentCollectionsKt;
import app.pricing.PriceType;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that takes a PriceType and returns a ListStateUpdate without ever suspending.
 */
public final class EmitStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public EmitStateLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to PriceType, so any other type throws ClassCastException.
        return ((EmitStateLambda) create((PriceType) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EmitStateLambda emitStateLambda = new EmitStateLambda(2, continuation);
        emitStateLambda.L$0 = obj;
        return emitStateLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PriceType listState = (PriceType) this.L$0;
        // A failed resume result is rethrown before any update is built.
        ResultKt.throwOnFailure(obj);
        // The options are every PriceType entry, not only the listState passed in.
        return new ListStateUpdate(listState, PersistentCollectionsKt.toPersistentList(PriceType.getEntries()));
    }
}
