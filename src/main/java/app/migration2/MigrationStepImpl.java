package app.migration2;

import app.cache.FlowWrapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * This step does no work. run and finish return Unit at once, and the initial state wraps
 * EmptyNode.
 */
public final class MigrationStepImpl implements MigrationStep {
    @Override // app.migration2.MigrationStep
    public final Flow initialState() {
        return new FlowWrapper(20, EmptyNode.INSTANCE);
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
