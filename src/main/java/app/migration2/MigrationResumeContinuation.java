/*
 * Holds the suspended state of LegacyCollectionMigrator.checkLegacyCollectionCount. L$0 keeps a
 * list across the pause, and result receives the resumed value.
 */
package app.migration2;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MigrationResumeContinuation extends ContinuationImpl {
    public Object result;
    public List L$0;
    public int label;
    public final LegacyCollectionMigrator this$0;

    public MigrationResumeContinuation(LegacyCollectionMigrator legacyCollectionMigrator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = legacyCollectionMigrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flagged label makes the static call reuse this object as its state.
        this.label |= Integer.MIN_VALUE;
        return LegacyCollectionMigrator.checkLegacyCollectionCount(this.this$0, this);
    }
}
