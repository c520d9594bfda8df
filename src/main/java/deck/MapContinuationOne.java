/*
 * Records a suspended call to SettingsMapper.map. Resuming saves the result, sets the sign bit of
 * state and calls map again on the same mapper with null and this object.
 */
package deck;

import coroutines.Continuation;
import app.links.SettingsMapper;
import suspending.BaseContinuation;

/**
 * Continuation for SettingsMapper.map.
 */
public final class MapContinuationOne extends BaseContinuation {
    public final SettingsMapper flow;
    public int state;
    public Object result;
    public Object pendingA;
    public Object pendingB;
    public Object pendingC;

    public MapContinuationOne(SettingsMapper flow, Continuation c) {
        super(c);
        this.flow = flow;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting Integer.MIN_VALUE keeps the low bits, so a state of 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return this.flow.map(null, this);
    }
}
