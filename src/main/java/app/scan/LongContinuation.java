/*
 * Holds the suspended state of ScanComponent.processDuration, keeping timestamp and result across
 * a suspension. On resume, invokeSuspend stores the value, sets the sign bit of label and calls
 * processDuration again with 0L and itself.
 */
package app.scan;

// Continuation state for ScanComponent.processDuration.
public final class LongContinuation extends Jc.c_2 {

    public long timestamp;
    public Object result;
    public int label;
    public final ScanComponent component;

    public LongContinuation(ScanComponent scanComponent, Jc.c_2 continuation) {
        super(continuation);
        this.component = scanComponent;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return ScanComponent.processDuration(this.component, 0L, this);
    }
}
