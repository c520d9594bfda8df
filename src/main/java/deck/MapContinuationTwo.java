/*
 * Records a suspended call to SettingsMapper.map. Resuming keeps the result, sets the sign bit of
 * state and calls map again with null and this object.
 */
package deck;

import coroutines.Continuation;
import app.links.SettingsMapper;
import suspending.BaseContinuation;

/**
 * Continuation for SettingsMapper.map.
 */
public final class MapContinuationTwo extends BaseContinuation {
    public final SettingsMapper flow;
    public int state;
    public Object result;
    public Object pendingA;
    public Object pendingB;
    public Object pendingC;

    public MapContinuationTwo(SettingsMapper flow, Continuation c) {
        super(c);
        this.flow = flow;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE leaves the other bits as they were, so 5 becomes 0x80000005.
        this.state |= Integer.MIN_VALUE;
        return this.flow.map(null, this);
    }
}
