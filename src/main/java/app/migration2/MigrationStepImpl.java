package app.migration2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * This step does no work. run and finish return Unit at once, and the initial state wraps
 * NoRequest.
 */
public final class MigrationStepImpl implements MigrationStep {
    @Override // app.migration2.MigrationStep
    public final Flow initialState() {
        return FlowKt.flowOf(NoRequest.INSTANCE);
    }

    @Override // app.migration2.MigrationStep
    public final Unit finish() {
        return Unit.INSTANCE;
    }

    @Override // app.migration2.MigrationStep
    public final Object run(Continuation continuation) {
        return Unit.INSTANCE;
    }
}
