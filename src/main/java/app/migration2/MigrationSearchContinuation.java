/*
 * Holds the suspended state of LegacyCollectionMigrator.run. It keeps a set, three lists, a
 * LegacyUserList, an iterator and four ints across suspensions. Unlike the other migration
 * continuations here, its constructor accepts any Continuation rather than only a
 * ContinuationImpl.
 */
package app.migration2;

import app.legacy.card.LegacyUserList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import td.a_2;

public final class MigrationSearchContinuation extends ContinuationImpl {
    public int label;
    public LegacyUserList L$4;
    public List L$2;
    public List L$5;
    public List L$6;
    public a_2 L$0;
    public Set L$1;
    public int I$0;
    public Object result;
    public Iterator L$3;
    public int I$1;
    public int I$2;
    public int I$3;
    public final LegacyCollectionMigrator this$0;

    public MigrationSearchContinuation(LegacyCollectionMigrator legacyCollectionMigrator, Continuation continuation) {
        super(continuation);
        this.this$0 = legacyCollectionMigrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells run to resume from these fields instead of beginning afresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(this);
    }
}
