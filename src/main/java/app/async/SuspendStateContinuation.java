/*
 * Holds the locals of a suspended ComposerContext.resume call across suspension points: the map,
 * iterator, entry, lock and value fields keep that call's state, and invokeSuspend re-enters
 * resume with this same object.
 */
package app.async;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateContinuation extends ContinuationImpl {

    public Map map;
    public Iterator iterator;
    public ContextEntry entry;
    public td.c_2 lock;
    public Map resultMap;
    public Object value;
    public Object result;
    public int label;

    public final ComposerContext context;

    public SuspendStateContinuation(ComposerContext composerContext, ContinuationImpl continuation) {
        super(continuation);
        this.context = composerContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this call as a resumption, so resume can reuse this object
        // instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.context.resume(this);
    }
}
