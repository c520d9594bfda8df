/*
 * Keeps the suspended state of a LabelSwitchingCollector call: label records the step, body
 * receives the resumed value, and invokeSuspend passes this object back to collector.invoke.
 */
package app.rating;

import app.collections4.LabelSwitchingCollector;

public final class RateThisAppContinuation extends Jc.c_2 {
    public Object firstSlot;
    public Object secondSlot;
    public Object body;
    public int label;
    public final LabelSwitchingCollector collector;

    public RateThisAppContinuation(LabelSwitchingCollector collector, Hc.a_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    // Stores the result, flags the resumption and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object result) {
        this.body = result;
        // Setting the sign bit leaves the lower bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.collector.invoke(null, this);
    }
}
