/*
 * Holds the suspended state of LegacyCollectionMigrator.migrateCollectionInChunks across pauses.
 * The L$ fields keep a LegacyUserList, a list, an iterable and an iterator, I$0 and I$1 keep two
 * ints, and label marks the resume point.
 */
package app.migration2;

import app.legacy.card.LegacyUserList;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MigrationPageContinuation extends ContinuationImpl {
    public LegacyUserList L$0;
    public List L$1;
    public Iterable L$2;
    public int label;
    public Object L$4;
    public int I$0;
    public int I$1;
    public Iterator L$3;
    public Object result;
    public final LegacyCollectionMigrator this$0;

    public MigrationPageContinuation(LegacyCollectionMigrator legacyCollectionMigrator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = legacyCollectionMigrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, so the call continues from this saved state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.migrateCollectionInChunks(null, null, this);
    }
}
