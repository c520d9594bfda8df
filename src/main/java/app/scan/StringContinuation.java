/*
 * Holds the suspended state of ScanComponent.processText, keeping text and result across a
 * suspension. On resume, invokeSuspend stores the value, sets the sign bit of label and calls
 * processText again with a null string and itself.
 */
package app.scan;

// Continuation state for ScanComponent.processText.
public final class StringContinuation extends Jc.c_2 {

    public String text;
    public Object result;
    public int label;
    public final ScanComponent component;

    public StringContinuation(ScanComponent scanComponent, Jc.c_2 continuation) {
        super(continuation);
        this.component = scanComponent;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return ScanComponent.processText(this.component, null, this);
    }
}
