/*
 * Holds the suspended state of ScanComponent.saveResult: two product keys, a preferred variant, a
 * success result, a timestamp and a count, all kept across suspensions along with result. On
 * resume, invokeSuspend stores the value, sets the sign bit of label and calls saveResult again
 * with null and zero arguments plus itself.
 */
package app.scan;

import app.collection3.PreferredVariant;
import app.collection3.ProductKey;
import app.paging.SuccessResult;

// Continuation state for ScanComponent.saveResult.
public final class SaveContinuation extends Jc.c_2 {

    public ProductKey firstKey;
    public PreferredVariant variant;
    public ProductKey secondKey;
    public SuccessResult successResult;
    public long timestamp;
    public int count;
    public Object result;
    public int label;
    public final ScanComponent component;

    public SaveContinuation(ScanComponent scanComponent, Jc.c_2 continuation) {
        super(continuation);
        this.component = scanComponent;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return ScanComponent.saveResult(this.component, null, 0L, null, 0, this);
    }
}
