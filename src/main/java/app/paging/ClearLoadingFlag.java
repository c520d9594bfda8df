/*
 * Two-argument suspend block that stores false into the owning PaginatedSource's state through m,
 * whatever LoadState it is given. It runs to the end without suspending and returns Unit.
 */
package app.paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearLoadingFlag extends Jc.j_2 implements Function2 {
    public final PaginatedSource this$0;

    public ClearLoadingFlag(PaginatedSource paginatedSource, Hc.a_2 continuation) {
        super(2, continuation);
        this.this$0 = paginatedSource;
    }

    @Override
    public final Hc.a_2 create(Object obj, Hc.a_2 continuation) {
        return new ClearLoadingFlag(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance bound to the caller's continuation, so a single instance
        // can serve repeated calls.
        return ((ClearLoadingFlag) create((LoadState) obj, (Hc.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ic.a_2 coroutineSingletons = Ic.a_2.COROUTINE_SUSPENDED;
        Dc.s_2.b(obj);
        this.this$0.state.m(null, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
