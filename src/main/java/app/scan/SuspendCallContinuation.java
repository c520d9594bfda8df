/*
 * Holds the suspended state of ThrottledCollector.collect, keeping value, item and result across a
 * suspension. On resume, invokeSuspend stores the resumed value, sets the sign bit of label and
 * calls collect again on the same collector with null and itself.
 */
package app.scan;

// Continuation state for ThrottledCollector.collect.
public final class SuspendCallContinuation extends Jc.c_2 {

    public Object result;
    public int label;
    public Object value;
    public Object item;
    public final ThrottledCollector collector;

    public SuspendCallContinuation(ThrottledCollector throttledCollector, Hc.a_2 continuation) {
        super(continuation);
        this.collector = throttledCollector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
