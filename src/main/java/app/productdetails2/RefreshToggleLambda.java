/*
 * A suspend lambda that, when run, sets ProductViewModel.isRefreshing to true, sets it back to
 * false and then calls ProductViewModel.refresh. create builds a fresh copy bound to the same view
 * model for each run, and invoke starts that copy with Unit as its first result. The body contains
 * no suspending call, so it returns Unit unless the incoming result is a failure, which
 * throwOnFailure rethrows.
 */
package app.productdetails2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class RefreshToggleLambda extends SuspendLambda implements Function1<Object, Object> {
    public final ProductViewModel viewModel;

    public RefreshToggleLambda(final ProductViewModel viewModel, final Continuation completion) {
        super(1, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new RefreshToggleLambda(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((RefreshToggleLambda) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result is rethrown here, before the flag is touched.
        ResultKt.throwOnFailure(result);
        ProductViewModel viewModel = this.viewModel;
        MutableStateFlow refreshing = viewModel.isRefreshing;
        // set the flag, then clear it again
        Object previous;
        // Each loop reads the current value and retries compareAndSet until no other writer
        // changed it in between, which is the usual update pattern for MutableStateFlow.
        do {
            Object value;
            previous = value = refreshing.getValue();
            ((Boolean) value).getClass();
        } while (!refreshing.compareAndSet(previous, Boolean.TRUE));
        Object previousAgain;
        do {
            Object value;
            previousAgain = value = refreshing.getValue();
            ((Boolean) value).getClass();
        } while (!refreshing.compareAndSet(previousAgain, Boolean.FALSE));
        // refresh runs only after the flag has been written back to false, so it starts with
        // isRefreshing already cleared.
        ProductViewModel.refresh(viewModel);
        return Unit.INSTANCE;
    }
}
