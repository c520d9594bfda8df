/*
 * Records a suspended call to SettingsMapper.map. Resuming stores the result, marks state with its
 * top bit and calls map on the captured mapper with null and this object.
 */
package deck;

import coroutines.Continuation;
import app.links.SettingsMapper;
import suspending.BaseContinuation;

/**
 * Continuation for SettingsMapper.map.
 */
public final class MapContinuationThree extends BaseContinuation {
    public final SettingsMapper flow;
    public int state;
    public Object result;
    public Object pendingA;
    public Object pendingB;
    public Object pendingC;

    public MapContinuationThree(SettingsMapper flow, Continuation c) {
        super(c);
        this.flow = flow;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only bit 31 is added to state, so a state of 2 reads 0x80000002 afterwards.
        this.state |= Integer.MIN_VALUE;
        return this.flow.map(null, this);
    }
}
