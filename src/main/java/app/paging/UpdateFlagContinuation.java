/*
 * Suspend block that sets the owning PaginatedSource's isLoading to true for each LoadState it is
 * given, unless that state is an IdleState. create stores the state in value, and invoke builds a
 * fresh instance for each call and runs it at once. The block never returns the suspension marker.
 */
package app.paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateFlagContinuation extends Jc.j_2 implements Function2 {
    public Object value;
    public final PaginatedSource this$0;

    public UpdateFlagContinuation(PaginatedSource paginatedSource, Hc.a_2 continuation) {
        super(2, continuation);
        this.this$0 = paginatedSource;
    }

    @Override
    public final Hc.a_2 create(Object obj, Hc.a_2 continuation) {
        UpdateFlagContinuation updateFlagContinuation = new UpdateFlagContinuation(this.this$0, continuation);
        // Kept as a plain Object and cast back to LoadState only when the block runs.
        updateFlagContinuation.value = obj;
        return updateFlagContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateFlagContinuation) create((LoadState) obj, (Hc.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LoadState loadState = (LoadState) this.value;
        Ic.a_2 coroutineSingletons = Ic.a_2.COROUTINE_SUSPENDED;
        Dc.s_2.b(obj);
        // Any state that is not idle counts as loading, and so does null, because instanceof is
        // false for null.
        this.this$0.isLoading = !(loadState instanceof IdleState);
        return Unit.INSTANCE;
    }
}
