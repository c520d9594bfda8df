/*
 * Saved state for a suspended TextCodec.encodeText call, keeping its owning CategoryItem and the
 * StringBuilder being filled while the coroutine waits.
 */
package app.http.stream;

import app.core.TextCodec;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChunkBuilderContinuation extends ContinuationImpl {
    public CategoryItem owner;
    public StringBuilder builder;
    public Object result;
    public int label;

    public ChunkBuilderContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters encodeText with null arguments and this object as its continuation.
        return TextCodec.encodeText(null, null, this);
    }
}
