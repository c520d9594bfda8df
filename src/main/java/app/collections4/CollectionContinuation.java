/*
 * Records where SettingsMapper.emit stopped so it can resume. invokeSuspend keeps the delivered
 * value in result and calls emit again with a null element and this object.
 */
package app.collections4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.links.SettingsMapper;

public final class CollectionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object state;
    public Object owner;
    public final SettingsMapper mapper;

    public CollectionContinuation(SettingsMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with 0x80000000 sets only bit 31, so a label of 2 becomes 0x80000002.
        this.label |= 0x80000000;
        return this.mapper.emit(null, this);
    }
}
