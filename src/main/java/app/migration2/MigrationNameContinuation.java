/*
 * Holds the suspended state of LegacyCollectionMigrator.migrateProductsInChunk between
 * resumptions. The L$ fields keep references such as a ListId, a list and an iterator, I$0 keeps
 * an int, and label records the resume point.
 */
package app.migration2;

import app.collection3.ListId;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MigrationNameContinuation extends ContinuationImpl {
    public String L$0;
    public Object L$5;
    public List L$1;
    public Iterable L$3;
    public ListId L$2;
    public Iterator L$4;
    public int I$0;
    public Object result;
    public int label;
    public final LegacyCollectionMigrator this$0;

    public MigrationNameContinuation(LegacyCollectionMigrator legacyCollectionMigrator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = legacyCollectionMigrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as a resumption, so
        // migrateProductsInChunk continues from these fields instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.migrateProductsInChunk(null, null, this);
    }
}
