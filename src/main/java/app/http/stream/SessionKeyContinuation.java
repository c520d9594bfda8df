/*
 * Saved state for a suspended CategoryItem.loadKey call; owner is fixed at construction, so
 * resuming always calls loadKey on that same instance, and key holds a String across the pause.
 */
package app.http.stream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionKeyContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public final CategoryItem owner;
    public int label;

    public SessionKeyContinuation(CategoryItem categoryItem, ContinuationImpl continuation) {
        super(continuation);
        this.owner = categoryItem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.loadKey(null, this);
    }
}
