/*
 * Holds the suspended state of TextImportComponent.performImport and re-enters it on resume: each
 * resume stores the delivered value, marks flags, and calls performImport again with owner and
 * this continuation.
 */
package app.importflow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that resumes {@code TextImportComponent.performImport}.
 */
public final class FlagContinuation extends ContinuationImpl {
    public final TextImportComponent owner;
    public boolean enabled;
    public long timestamp;
    public int count;
    public Object result;  // result storage
    public int flags;

    public FlagContinuation(TextImportComponent owner,
                            ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of flags and keeps its other bits, so flags carries a resume marker.
        this.flags |= Integer.MIN_VALUE;
        // The false, 0L, 0 and null arguments are constants; enabled, timestamp and count stay in
        // this object's fields.
        return TextImportComponent.performImport(
            owner,
            false, 0L, 0, null, this
        );
    }
}
