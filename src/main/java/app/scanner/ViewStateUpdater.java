/*
 * Coroutine body that copies the current state of a SheetState into a Compose MutableState each
 * time it runs. create ignores its first argument and rebuilds the lambda with the same source and
 * holder; invoke casts its arguments to a CoroutineScope and a Continuation and runs the body with
 * Unit, and the body never suspends.
 */
package app.scanner;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ViewStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState stateHolder;
    public final SheetState source;

    public ViewStateUpdater(SheetState sheetState, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.source = sheetState;
        this.stateHolder = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewStateUpdater(this.source, this.stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ViewStateUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the holder is written.
        ResultKt.throwOnFailure(obj);
        // The state is read at the moment the body runs, so later changes to the sheet show up
        // only when the body runs again.
        this.stateHolder.setValue(this.source.getState());
        return Unit.INSTANCE;
    }
}
