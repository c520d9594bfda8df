/*
 * Defines a stage with an initial state flow, a suspending run and finish.
 */
package app.migration2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface MigrationStep {
    Flow initialState();
    Unit finish();
    Object run(Continuation cont);
}
