/*
 * Keeps the suspended state of TextImportComponent.importToExistingCollection; on resume it
 * records the delivered value and calls that method again on owner, passing itself.
 */
package app.importflow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that resumes {@code TextImportComponent.importToExistingCollection}.
 */
public final class ImportContinuation extends ContinuationImpl {
    public final TextImportComponent owner;
    public String format;
    public String query;
    public String sourceText;
    public boolean replace;
    public Object result;  // result storage
    public int flags;

    public ImportContinuation(TextImportComponent owner,
                              ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        // Format, query, sourceText and replace are not passed here; the call gets nulls and false
        // while those values stay in this object's fields.
        return owner.importToExistingCollection(null, null, null, false, this);
    }
}
