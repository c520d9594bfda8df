/*
 * Holds the saved state of a suspended owner.reload call. Resuming stores the result, flags the
 * label, and passes this object back into owner.reload.
 */
package app.createimport;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final GameCategoryComponent owner;

    public ReloadContinuation(GameCategoryComponent owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.reload(this);
    }
}
