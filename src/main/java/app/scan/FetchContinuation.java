/*
 * Holds the suspended state of ScanComponent.fetchLatest, keeping timestamp and result across a
 * suspension. On resume, invokeSuspend stores the value, sets the sign bit of label and calls
 * fetchLatest again with the same component and itself.
 */
package app.scan;

// Continuation state for ScanComponent.fetchLatest.
public final class FetchContinuation extends Jc.c_2 {

    public long timestamp;
    public Object result;
    public int label;
    public final ScanComponent component;

    public FetchContinuation(ScanComponent scanComponent, Jc.c_2 continuation) {
        super(continuation);
        this.component = scanComponent;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return ScanComponent.fetchLatest(this.component, this);
    }
}
