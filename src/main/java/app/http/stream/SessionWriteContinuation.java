/*
 * Saved state for a suspended CategoryItem.saveKey call, bound to its final owner and keeping a
 * String key across suspension.
 */
package app.http.stream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionWriteContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public final CategoryItem owner;
    public int label;

    public SessionWriteContinuation(CategoryItem categoryItem, ContinuationImpl continuation) {
        super(continuation);
        this.owner = categoryItem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes on the same owner with a null key argument and this continuation.
        return owner.saveKey(null, this);
    }
}
