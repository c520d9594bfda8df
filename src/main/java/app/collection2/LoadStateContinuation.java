/*
 * Holds the paused state of StateMapper.emit, the collector that FlowCollectorWrapper builds. On
 * resumption it stores the outcome and re-enters emit with this object.
 */
package app.collection2;

import coroutines.Continuation;
import coroutineimpl.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Object savedState;
    public Object savedValue;
    public final StateMapper mapper;

    public LoadStateContinuation(StateMapper stateMapper, Continuation continuation) {
        super(continuation);
        this.mapper = stateMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks the call as a resumption.
        this.label |= 0x80000000;
        return this.mapper.emit(null, this);
    }
}
