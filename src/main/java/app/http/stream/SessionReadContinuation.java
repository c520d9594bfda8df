/*
 * Saved state for a suspended CategoryItem.readSession call, bound to one final owner;
 * invokeSuspend stores the resumed value, flags the label and calls readSession on that owner
 * again.
 */
package app.http.stream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionReadContinuation extends ContinuationImpl {
    public Object result;
    public final CategoryItem owner;
    public int label;

    public SessionReadContinuation(CategoryItem categoryItem, ContinuationImpl continuation) {
        super(continuation);
        this.owner = categoryItem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.readSession(this);
    }
}
