/*
 * Stores the suspended state of TextImportComponent.publishFailedLines, keeping the values set and
 * key in fields, and re-enters that method on owner with itself when resumed.
 */
package app.importflow;

import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that resumes {@code TextImportComponent.publishFailedLines}.
 */
public final class SetUpdateContinuation extends ContinuationImpl {
    public final TextImportComponent owner;
    public Set values;
    public String key;
    public Object result;  // result storage
    public int flags;

    public SetUpdateContinuation(TextImportComponent owner,
                                 ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks flags with its sign bit and leaves the lower bits intact.
        this.flags |= Integer.MIN_VALUE;
        return owner.publishFailedLines(
            null, this
        );
    }
}
